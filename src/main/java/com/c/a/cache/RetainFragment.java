package com.c.a.cache;

import a.a.a.a.p;

import android.os.Bundle;

/**
 * A simple non-UI Fragment that stores a single Object and is retained over configuration
 * changes.
 */
public final class RetainFragment extends a.a.a.a.e {
    private Object data;

    public static RetainFragment obtain(p fm) {
        RetainFragment fragment = (RetainFragment) fm.a(
                "RetainFragment");
        if (fragment == null) {
            try {
                fragment = new RetainFragment();
                fm.a().a(fragment, "RetainFragment").a();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return fragment;
    }

    public final Object getData() {
        return data;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure this Fragment is retained over a configuration change
        setRetainInstance(true);
    }
}
