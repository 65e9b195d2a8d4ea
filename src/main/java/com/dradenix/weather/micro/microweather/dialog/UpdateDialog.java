/*
 * Upgrade prompt that fills the version name and feature text from the Bugly Beta upgrade info
 * read when the object is created, and starts the Beta download when the update button is tapped.
 * If no upgrade info is available, the views stay unfilled and show() does nothing.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;
import com.ren.common_library.utils.ToastUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpdateDialog extends BaseDialog {
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Field initializers run after the base constructor returns, so the views are already bound
     * when this value is read in the constructor below.
     */
    UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();

    public UpdateDialog(Context context, int ly_id) {
        super(context, ly_id);
        if (upgradeInfo == null) {
            return;
        }
        tv_version.setText(upgradeInfo.versionName);
        tv_content.setText(upgradeInfo.newFeature);
        // For type 2 the dialog cannot be closed by the back key, an outside touch or the close
        // icon; only the update button dismisses it.
        if (upgradeInfo.upgradeType == 2) { //设置强制更新
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            iv_close.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseDialog show() {
        if (upgradeInfo != null) {
            return super.show();
        } else {
            return this;
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_update:
                // Only a failed download is reported, as a long toast; the dialog is dismissed
                // straight after the download starts, without waiting for the result.
                Beta.startDownload().addListener(new DownloadListener() {
                    @Override
                    public void onReceive(DownloadTask downloadTask) {

                    }

                    @Override
                    public void onCompleted(DownloadTask downloadTask) {

                    }

                    @Override
                    public void onFailed(DownloadTask downloadTask, int i, String s) {
                        ToastUtils.showLongToast(mContext, mContext.getString(R.string.dowload_faild));
                    }
                });
                dismiss();
                break;
        }
    }
}
