/*
 * Flattens a list of Groupable items into one ListView row list, with a group-name header row
 * before each run of items, and draws the two row kinds from two layouts. update rebuilds the rows
 * and refreshes the list. The Binder given at construction supplies each item's image URL and
 * name. Header rows are disabled, so only items take clicks.
 */
package com.talderix.yxcarloan.car.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.data.Groupable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按组（首字母）分段的列表：组名行后跟该组各项。项由Binder给出图片和名称。
 */
public class BrandListAdapter<T extends Groupable> extends BaseAdapter {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * 取一项的图片地址与名称
     */
    public interface Binder<T> {
        String getImageUrl(T item);

        String getName(T item);
    }

    private final Binder<T> mBinder;
    //组名（String）或项（T）
    private final List<Object> mRows = new ArrayList<>();

    public BrandListAdapter(Binder<T> binder) {
        mBinder = binder;
    }

    /**
     * 按列表顺序，组名变化处插入组名行
     */
    public void update(List<T> items) {
        // A header is added wherever the group differs from the previous item's, so items must
        // already be ordered by group: groups A, A, B give rows "A", a1, a2, "B", b1, while A, B,
        // A shows an A header twice.
        mRows.clear();
        String group = null;
        if (items != null) {
            for (T item : items) {
                // A null group name is read as "", and because group starts as null, the first
                // such item still gets a header row with empty text.
                String name = item.getGroupName() == null ? "" : item.getGroupName();
                if (!name.equals(group)) {
                    group = name;
                    mRows.add(name);
                }
                mRows.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are the only String rows, so a row's runtime type picks its layout. With
        // getViewTypeCount at 2, ListView only hands back a convertView inflated for the same
        // type.
        return mRows.get(position) instanceof String ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_brand_section, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.section_text)).setText((String) row);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_brand, parent, false);
        }
        T item = (T) row;
        String url = mBinder.getImageUrl(item);
        SimpleDraweeView logo = (SimpleDraweeView) convertView.findViewById(R.id.brand_logo_img);
        // An empty or null URL hides the logo instead of loading it; since recycled rows keep
        // their last image, hiding stops an earlier brand's logo from showing.
        logo.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            logo.setImageURI(Uri.parse(url));
        }
        ((TextView) convertView.findViewById(R.id.brand_name_text)).setText(mBinder.getName(item));
        return convertView;
    }
}
