package com.dradenix.weather.micro.microweather.presenter;

/**
 * A presenter between a view V and a model M.
 */
public class BasePresenter<V, M> {
    protected V view;
    protected M model;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
    }
}
