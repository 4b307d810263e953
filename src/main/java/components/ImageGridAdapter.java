/*
 * Adapter for a grid of image resources: item i is images[i], and its id is i.
 */
package components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One image a grid cell; item i is images[i].
 */
public final class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    public final int[] images;

    public ImageGridAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is an ImageView; any other view is replaced by a
        // new ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Each cell fills the width and has a fixed height of 200 pixels.
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An index outside images throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(images[i]);
        return imageView;
    }
}
