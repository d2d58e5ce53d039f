/*
 * Inflates the layout a subclass names through getLayoutId(), without attaching it to the
 * container, then binds that subclass's view fields with ButterKnife before returning the view.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

abstract class BaseLayoutFragment extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
