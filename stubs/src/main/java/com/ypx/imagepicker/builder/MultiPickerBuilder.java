// Stand-in for YImagePicker 3.x builder.MultiPickerBuilder (com.ypx.yimagepicker), which no registry here serves.
//
// pick(activity, listener) lets the user choose one image and hands the listener the last image list
// (setLastImageList) plus that image, as ImageItems whose path is a file on this device:
// - on a device: the system picker (ACTION_GET_CONTENT, image/*); the chosen image is copied to
//   <cache dir>/imagepicker/ and that copy is returned;
// - under Robolectric / in tests: set the system property "imagepicker.file" to the path of an image
//   file; pick() then returns that file directly, at once, without opening anything.
// An image of a type outside mimeTypes(..) or inside filterMimeTypes(..), or one more than
// setMaxCount allows, is refused with a tip through the presenter and the listener is not called.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);
    private Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);
    private final ArrayList<ImageItem> lastImageList = new ArrayList<>();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unlike the library, where this caps how many images can be ticked on its picker screen, here
     * it only refuses a pick once setLastImageList already holds this many images.
     */
    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = EnumSet.copyOf(mimeTypes);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... filterMimeTypes) {
        this.filterMimeTypes.addAll(Arrays.asList(filterMimeTypes));
        return this;
    }

    /** Images already chosen (ImageItems, or Strings taken as paths); the result starts with them. */
    public <T> MultiPickerBuilder setLastImageList(ArrayList<T> imageList) {
        // Unlike the library, where earlier images appear pre-selected and the user can deselect
        // them, here they are always kept at the head of the result.
        lastImageList.clear();
        for (T image : imageList) {
            if (image instanceof String) {
                ImageItem item = new ImageItem();
                item.path = (String) image;
                lastImageList.add(item);
            } else {
                lastImageList.add((ImageItem) image);
            }
        }
        return this;
    }

    // Options of the library's own picker screen. The system picker has none of them, so they
    // change nothing here; every pick is of one image (SelectMode.MODE_SINGLE).
    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean singlePickWithAutoComplete) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long duration) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        String file = System.getProperty("imagepicker.file");
        if (file != null) {
            complete(activity, new File(file), URLConnection.guessContentTypeFromName(file), listener);
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "imagepicker").commitAllowingStateLoss();
    }

    private Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            if (!filterMimeTypes.contains(type)) {
                types.add(type.toString());
            }
        }
        if (!types.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        return intent;
    }

    private void onPicked(Activity activity, Uri uri, OnImagePickCompleteListener listener) {
        String type = activity.getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(activity.getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            presenter.tip(activity, "图片读取失败");
            return;
        }
        complete(activity, file, type, listener);
    }

    private void complete(Activity activity, File file, String type, OnImagePickCompleteListener listener) {
        if (!accepts(type)) {
            presenter.tip(activity, "不支持该图片格式");
            return;
        }
        if (lastImageList.size() >= maxCount) {
            presenter.tip(activity, "最多选择" + maxCount + "张图片");
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.setUri(Uri.fromFile(file));
        ArrayList<ImageItem> result = new ArrayList<>(lastImageList);
        result.add(item);
        listener.onImagePickComplete(result);
    }

    private boolean accepts(String type) {
        boolean listed = mimeTypes.isEmpty();
        for (MimeType mimeType : mimeTypes) {
            listed |= mimeType.toString().equals(type);
        }
        for (MimeType filtered : filterMimeTypes) {
            if (filtered.toString().equals(type)) {
                return false;
            }
        }
        return type == null || listed;
    }

    /** Starts the system picker and receives its result for pick(). */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x1f0;
        MultiPickerBuilder builder;
        OnImagePickCompleteListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // recreated without the picker that started it: nothing to deliver to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(builder.pickIntent(), REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                builder.onPicked(activity, data.getData(), listener);
            }
        }
    }
}
