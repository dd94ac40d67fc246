/*
 * Gives the data binding library the binding object for a layout's root view. The layout id picks
 * one of four layouts, and the view's tag must equal that layout's tag string before its binding
 * class is built. Other layout ids yield null, and the remaining lookups return null or 0 for any
 * input.
 */
package com.ralbemex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.databinding.ActivityMovieDetailsBindingImpl;
import com.ralbemex.databinding.ActivityNationalIdBindingImpl;
import com.ralbemex.databinding.FragmentBoxOfficeBindingImpl;
import com.ralbemex.databinding.LoadingDialogBindingImpl;

// Maps each layout that the app binds to its binding class
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view with no tag is rejected before the layout id is checked, so even an unknown
        // layout throws here instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutId) {
            case R.layout.activity_national_id:
                // For a known layout, any other tag breaks out of the switch and reaches the
                // IllegalArgumentException below.
                if ("layout/activity_national_id_0".equals(tag)) {
                    return new ActivityNationalIdBindingImpl(component, view);
                }
                break;
            case R.layout.activity_movie_details:
                if ("layout/activity_movie_details_0".equals(tag)) {
                    return new ActivityMovieDetailsBindingImpl(component, view);
                }
                break;
            case R.layout.fragment_box_office:
                if ("layout/fragment_box_office_0".equals(tag)) {
                    return new FragmentBoxOfficeBindingImpl(component, view);
                }
                break;
            case R.layout.loading_dialog:
                if ("layout/loading_dialog_0".equals(tag)) {
                    return new LoadingDialogBindingImpl(component, view);
                }
                break;
            default:
                return null;
        }
        // The message names the layout by its resource entry name and includes the tag actually
        // found.
        throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
