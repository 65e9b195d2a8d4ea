package com.zh.pocket.base.http.impl;

import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaCallback;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the ad server client. There is no ad server, so every call
 * answers a given callback with onFailed(IOException). */
public class ApiFactory {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, Object[] args) {
                return new YaCall<Object>() {
                    @Override
                    public void enqueue(YaCallback<Object> callback) {
                        if (callback != null) {
                            callback.onFailed(new IOException("no ad server reachable: " + method.getName()));
                        }
                    }
                };
            }
        });
    }
}
