package com.c.a.cache;

import android.support.v4.app.FragmentManager;

import android.os.Bundle;

/**
 * A simple non-UI Fragment that stores a single Object and is retained over configuration
 * changes.
 */
public final class RetainFragment extends android.support.v4.app.Fragment {
    private Object data;

    public static RetainFragment obtain(FragmentManager fm) {
        RetainFragment fragment = (RetainFragment) fm.findFragmentByTag(
                "RetainFragment");
        if (fragment == null) {
            try {
                fragment = new RetainFragment();
                fm.beginTransaction().add(fragment, "RetainFragment").commit();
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
