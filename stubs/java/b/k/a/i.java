// Stand-in for the fragment library's fragment, over the framework's Fragment: the framework's
// callbacks reach the app's overrides under the library's names.
package b.k.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {
    /** Set by each lifecycle override in place of calling the superclass. */
    public boolean F;
    /** The lifecycle state: 4 while resumed, 3 once paused. */
    public int b_4;
    /** Whether the fragment is hidden. */
    public boolean m_2;
    /** The tag the fragment was added under. */
    public String y;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        y = getTag();
        // F is never checked here, while the library throws SuperNotCalledException when a
        // lifecycle override leaves it unset.
        a(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resume and pause move b_4, so it stays 0 until the first resume; the library's
        // fragment also updates its state on create, start, stop and destroy.
        b_4 = 4;
        G();
    }

    @Override
    public void onPause() {
        super.onPause();
        b_4 = 3;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        m_2 = hidden;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        E();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** Attached to its context. */
    public void a(Context context) {
        F = true;
    }

    /** Creates the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The fragment's view was created. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** The activity's onCreate has finished. */
    public void a(Bundle savedInstanceState) {
        F = true;
    }

    /** Resumed. */
    public void G() {
        F = true;
    }

    /** Detached from the activity. */
    public void E() {
        F = true;
    }

    /** The result of an activity the fragment started. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** The activity, or null when detached. */
    public j l() {
        return (j) getActivity();
    }

    /** The context; throws when detached. */
    public Context L() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public Resources s() {
        return L().getResources();
    }

    public String b(int resId) {
        return s().getString(resId);
    }

    /** Whether the fragment is added to its activity. */
    public boolean x() {
        return isAdded();
    }

    /** Whether the fragment is added, not hidden and its view is on screen. */
    public boolean A() {
        return isVisible();
    }
}
