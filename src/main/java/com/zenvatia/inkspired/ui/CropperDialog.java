/*
 * Shows the image at the URI given to setImage in a KropView, loaded through Glide, and lets the
 * bottom navigation either return the cropped bitmap or ask for another image. The result item
 * crops the image, hands the bitmap to onCropFinished and closes the dialog; the retake item
 * closes it and calls reselect. The image is loaded both when the view is created and again in
 * onStart while a URI is set.
 */
package com.zenvatia.inkspired.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avito.android.krop.KropView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.RegisterActivity;
import com.zenvatia.inkspired.ui.views.KropTarget;

/**
 * Full-screen image crop step. getActivity() is cast to RegisterActivity, and callback is used
 * without a null check, so setOnCropListener and setImage must be called before showing.
 */
public class CropperDialog extends DialogFragment {

    public static final String TAG = "CropperDialog";

    @BindView(R.id.krop_view)
    KropView krop_view;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Stays null until setImage is called; both load calls are skipped while it is null.
     */
    private Uri uri;

    private RegisterActivity baseActivity;
    private OnCropListener callback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(R.layout.cropper_dialog, container, false);
        baseActivity = (RegisterActivity) getActivity();
        ButterKnife.bind(this, view);


        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(v -> dismiss());
        toolbar.setTitle("Crop Image");


        // onStart repeats this load, so on first display the image is requested twice.
        if (uri != null) loadImage();

        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_result:
                    preview();
                    break;
                case R.id.action_retake:
                    showCrop();
                    break;
            }
            // Returning false leaves the tapped item unselected in the BottomNavigationView.
            return false;
        });
        return view;
    }

    public void setOnCropListener(final OnCropListener listener) {
        this.callback = listener;
    }


    private void preview() {
        viewFlipper.setDisplayedChild(0);
        // Returns without a callback when the KropView is not bound.
        if (krop_view == null) return;
        Bitmap bitmap = krop_view.getCroppedBitmap();
        // The bitmap is handed to the listener before the dialog closes.
        callback.onCropFinished(bitmap);
        this.dismiss();
    }

    private void showCrop() {
        // Dismisses first, then switches the flipper to child 1 and asks the listener for a new
        // image.
        this.dismiss();
        viewFlipper.setDisplayedChild(1);
        callback.reselect();
    }


    private void loadImage() {
        // Glide delivers the bitmap to this target, which places it in krop_view.
        KropTarget target = new KropTarget(krop_view, true);
        GlideApp.with(baseActivity)
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.empty_avatar)
                .into(target);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
        if (uri != null) loadImage();
    }

    public void setImage(Uri data) {
        this.uri = data;
    }


    /**
     * Callback for the host: onCropFinished receives the cropped bitmap, and reselect asks for a
     * different image.
     */
    public interface OnCropListener {
        public void onCropFinished(Bitmap bitmap);

        public void reselect();
    }
}
