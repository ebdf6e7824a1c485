package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.braredex.uhouzzbuy.model.bean.PhotoItem;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo album of square cells laid out in a GridLayout (the root view given by setRootView, or
 * this view when none is given). Each PhotoItem is one cell: a picture when its hyperlink (a file
 * path or a web address) is set, else a blank cell. A tap tells the OnItemClickListener the cell,
 * its position and whether it holds a photo.
 */
public class AlbumView extends FrameLayout {
    private static final int COLUMNS = 3;

    private GridLayout rootView;
    private final List<PhotoItem> images = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /** Told which cell was tapped; hasPhoto is true for a cell that holds a photo. */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, boolean hasPhoto);
    }

    public AlbumView(Context context) {
        super(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The grid that holds the cells. */
    public void setRootView(GridLayout rootView) {
        this.rootView = rootView;
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the items, one cell each. */
    public void setImages(List<PhotoItem> items) {
        images.clear();
        if (items != null) {
            images.addAll(items);
        }
        fill();
    }

    /** The items shown, in cell order. */
    public List<PhotoItem> getImages() {
        return new ArrayList<>(images);
    }

    private GridLayout grid() {
        if (rootView == null) {
            rootView = new GridLayout(getContext());
            addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return rootView;
    }

    private void fill() {
        GridLayout grid = grid();
        grid.removeAllViews();
        grid.setColumnCount(COLUMNS);
        int width = grid.getWidth() > 0 ? grid.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        int cell = width / COLUMNS - 2 * margin;
        for (int i = 0; i < images.size(); i++) {
            final PhotoItem item = images.get(i);
            final int position = i;
            final boolean hasPhoto = !StringUtils.isKong(item.hyperlink);
            MySimpleDraweeView view = new MySimpleDraweeView(getContext());
            view.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            if (hasPhoto) {
                String link = item.hyperlink;
                view.setImageURI(link.startsWith("http") || link.contains("://")
                        ? Uri.parse(link) : Uri.fromFile(new File(link)));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, hasPhoto);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(view, params);
        }
    }
}
