/*
 * Wraps the main screen layout, holding direct references to its root and five child views so
 * callers need no findViewById calls of their own. Callers get an instance from one of the inflate
 * methods, which build the view tree, or from bind, which takes an already inflated tree. bind
 * looks up each required child by resource ID and returns a binding only when all five are found.
 * Otherwise it throws an exception naming the first ID it could not find.
 */
package com.velvolor.hertakuru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvolor.hertakuru.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 메인 액티비티의 레이아웃 파일을 바인딩하는 클래스, 무엇이 무엇인지 이름으로 물어보지 않아도 해줌
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnMakeKuru;
    @NonNull
    public final FloatingActionButton fabInformation;
    @NonNull
    public final ConstraintLayout kuruImagesContainer;
    @NonNull
    public final LinearLayoutCompat layoutMessageInfo;
    @NonNull
    public final TextView textXTime;

    /**
     * Private, so within this class instances come only from bind, which passes views it has
     * already found and checked for null.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Button btnMakeKuru,
                                @NonNull FloatingActionButton fabInformation,
                                @NonNull ConstraintLayout kuruImagesContainer,
                                @NonNull LinearLayoutCompat layoutMessageInfo,
                                @NonNull TextView textXTime) {
        this.rootView = rootView;
        this.btnMakeKuru = btnMakeKuru;
        this.fabInformation = fabInformation;
        this.kuruImagesContainer = kuruImagesContainer;
        this.layoutMessageInfo = layoutMessageInfo;
        this.textXTime = textXTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false and then adding the view by hand keeps root pointing at the inflated
        // layout itself; with true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after any break it still holds the ID of the
        // lookup that failed, for the error message.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this order is reported.
            id = R.id.btn_make_kuru;
            Button btnMakeKuru = ViewBindings.findChildViewById(rootView, id);
            if (btnMakeKuru == null) {
                break missingId;
            }

            id = R.id.fab_information;
            FloatingActionButton fabInformation = ViewBindings.findChildViewById(rootView, id);
            if (fabInformation == null) {
                break missingId;
            }

            id = R.id.kuru_images_container;
            ConstraintLayout kuruImagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (kuruImagesContainer == null) {
                break missingId;
            }

            id = R.id.layout_message_info;
            LinearLayoutCompat layoutMessageInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessageInfo == null) {
                break missingId;
            }

            id = R.id.text_x_time;
            TextView textXTime = ViewBindings.findChildViewById(rootView, id);
            if (textXTime == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here instead of the missing-view error.
            return new ActivityMainBinding((ConstraintLayout) rootView,
                    btnMakeKuru, fabInformation, kuruImagesContainer,
                    layoutMessageInfo, textXTime);
        }
        // getResourceName gives the full "package:type/entry" form, so a missing text_x_time would
        // be reported as "com.velvolor.hertakuru:id/text_x_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
