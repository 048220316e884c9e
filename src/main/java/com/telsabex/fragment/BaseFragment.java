/*
 * Base fragment that puts shared singletons and helpers into protected fields in onCreate. It
 * turns onViewStateRestored into three hooks, setView, setListener and initData, which run in that
 * order. Subclasses override these hooks and onCreateView, and use the shared intent, toast and
 * progress-dialog helpers.
 */
package com.telsabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.CustomDialog;
import com.telsabex.custom.Views;
import com.telsabex.entity.SetData;
import com.telsabex.utils.Utils;

public class BaseFragment extends Fragment {

    protected MyApp app = null;
    protected SetData data = null;
    private CustomDialog dialog = null;
    protected Intent intent = null;
    protected Views views = null;
    protected API api = null;
    protected MangerAction action = null;
    protected Gson gson = null;
    protected Utils toast = null;
    protected String fail = "fail";
    protected String success = "success";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate; views is built from getActivity(), so the
        // fragment must already be attached.
        app = MyApp.getInstance();
        data = SetData.getInstance();
        intent = new Intent();
        views = new Views(getActivity());
        api = API.getInstance();
        action = MangerAction.getManger();
        gson = app.getGson();
        toast = Utils.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after the view hierarchy exists, so the hooks can look up views. It runs again
        // whenever view state is restored, so the hooks must tolerate being called more than once.
        setView();
        setListener();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void setView() {
    }

    protected void setListener() {
    }

    protected void initData() {
    }
    public void toast(){
        toast.toast(R.string.datafail);
    }
    /**
     * Any dialog still held is dismissed first, so at most one progress dialog is kept; touching
     * outside does not cancel it.
     */
    public void showProgressDialog(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CustomDialog(getActivity(), R.layout.progress_dialog);
        dialog.setTextView(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Does nothing if no dialog was ever shown; the reference is kept, so a later call just
     * dismisses it again.
     */
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Only sets the target class on the one shared intent field; the caller then passes that field
     * to startActivity.
     */
    public void intent(Class classes) {
           intent.setClass(getActivity(), classes);
    }
    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
