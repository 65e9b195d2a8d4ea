package com.zh.pocket.base.http.impl;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the data type of answers without data. */
public class NullType {
}
