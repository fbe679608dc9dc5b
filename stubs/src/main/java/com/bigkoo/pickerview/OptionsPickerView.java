// Stand-in for Android-PickerView 3.x OptionsPickerView (com.contrarywind:Android-PickerView), which no registry here serves.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog per level: choosing a first-level item opens its second-level list (and that its
 * third) when such lists were passed to setPicker; the listener gets the chosen indexes.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        showLevel(options1Items, new int[3], 0);
    }

    private void showLevel(List<T> items, final int[] chosen, final int level) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(builder.context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(builder.textColorCenter);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                return view;
            }
        };
        // The library's OptionsPickerView shows every level at once as linked wheel columns, with
        // a confirm button. This stub instead opens one list dialog per level. It reports the
        // choice as soon as an item is tapped on the last level that has a list.
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setAdapter(adapter, (d, which) -> {
                    chosen[level] = which;
                    List<T> next = nextLevel(chosen, level);
                    if (next != null && !next.isEmpty()) {
                        showLevel(next, chosen, level + 1);
                    } else {
                        // The library passes the clicked view to onOptionsSelect. This stub always
                        // passes null.
                        builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
    }

    private List<T> nextLevel(int[] chosen, int level) {
        if (level == 0 && options2Items != null && chosen[0] < options2Items.size()) {
            return options2Items.get(chosen[0]);
        }
        if (level == 1 && options3Items != null && chosen[0] < options3Items.size()
                && chosen[1] < options3Items.get(chosen[0]).size()) {
            return options3Items.get(chosen[0]).get(chosen[1]);
        }
        return null;
    }
}
