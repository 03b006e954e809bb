/*
 * The tapped option is launched for a result, and onActivityResult routes on the request code.
 * Camera shots come back as a bitmap and are re-encoded as JPEG; gallery picks are copied byte for
 * byte, whatever their format. Call setListener before showing the sheet, or the file is written
 * but no one is told.
 */
package com.tallerex.customer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tallerex.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sheet that takes a picture with the camera or picks one from the gallery. The image is saved
 * as a file in the cache directory and its path is handed to the listener.
 */
public class ImagePicker extends DialogFragment implements View.OnClickListener {

    /**
     * The two request codes only have to differ from each other; onActivityResult uses them to
     * tell the sources apart.
     */
    private static final int REQUEST_CAMERA = 501;
    private static final int REQUEST_GALLERY = 502;
    private onUpdate listener;

    public interface onUpdate {
        void set(String filepath);
    }

    public void setListener(onUpdate listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, which
        // is why it is checked here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_image_picker, container, false);
        TextView txtTitle = view.findViewById(R.id.txt_picker_title);
        TextView txtCamera = view.findViewById(R.id.txt_picker_camera);
        TextView txtGallery = view.findViewById(R.id.txt_picker_gallery);
        TextView txtCancel = view.findViewById(R.id.txt_picker_cancel);
        // The gallery label keeps the layout's own text. Only the title, camera and cancel labels
        // are localized here.
        txtTitle.setText("" + Utility.getLanguageString(getContext(), "LBL_SELECT_SOURCE"));
        txtCamera.setText("" + Utility.getLanguageString(getContext(), "LBL_TAKE_A_PICTURE"));
        txtCancel.setText("" + Utility.getLanguageString(getContext(), "LBL_CANCEL"));
        txtTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getContext()));
        txtCamera.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtGallery.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getContext()));
        txtCamera.setOnClickListener(this);
        txtGallery.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This is done in onStart because the dialog window exists by then. Full width and
            // bottom gravity place the sheet at the foot of the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_picker_camera:
                // Without an output URI the camera returns a small bitmap in the "data" extra
                startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.txt_picker_gallery:
                startPicker(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                break;
            case R.id.txt_picker_cancel:
                dismiss();
                break;
        }
    }

    private void startPicker(Intent intent, int requestCode) {
        try {
            // Starting from the fragment sends the result back to this fragment's onActivityResult
            // rather than to the activity's.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns early and leaves the sheet open.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The timestamp gives each pick its own file, so a path a caller already holds is not
        // overwritten. Files are not deleted here.
        File file = new File(requireContext().getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                if (bitmap == null) {
                    return;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // Quality is 90 on a 0 to 100 scale. Try-with-resources closes the stream even
                    // if compression throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Only the bytes each read returned are written, so the last, partial chunk is
                    // not padded.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // A failed read or write returns without calling the listener, and a partly written
            // file may remain in the cache.
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            // Both streams are closed by this point, so the listener can open the path right away.
            listener.set(file.getAbsolutePath());
        }
        dismiss();
    }
}
