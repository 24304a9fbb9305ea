/*
 * Fragment base class that sends each analytics event (page view, submit, submit success) on a new
 * thread, so the calls return at once to the caller.
 */
package com.lormebex.sdk.tracking;

import android.support.v4.app.Fragment;

public class PageTracker extends Fragment {
    protected final void trackPageView(String pageId) {
        new PageViewThread(this, pageId).start();
    }

    public final void trackSubmit(String module) {
        new SubmitThread(this, module).start();
    }

    public final void trackSubmitSuccess(String module) {
        new SubmitSuccessThread(this, module).start();
    }
}
