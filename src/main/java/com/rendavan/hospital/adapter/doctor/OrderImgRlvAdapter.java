/*
 * Shows the uploaded image paths followed by one extra slot that acts as an add button.
 * getItemCount is always one more than the number of paths. bindHolder treats the last position as
 * the add slot and every earlier position as an image with a close button. Taps go out through two
 * listener interfaces the host sets. The host owns the path list and replaces it through
 * setImages, which rebinds every row.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.NonNull;
import com.rendavan.hospital.libcommon.Constant;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendavan.hospital.R;

import java.util.List;

import unnamed.AppContext;
import unnamed.ImageLoadHelper;
import unnamed.Logger;

public class OrderImgRlvAdapter extends RecyclerView.Adapter {

    /**
     * Relative image paths; each one is prefixed with Constant.IMG_URL when loaded. Only the
     * reference is stored, so rows read the host's own list.
     */
    private List<String> images;
    private OnAddListener addListener;
    private OnDeleteListener deleteListener;

    public OrderImgRlvAdapter(List<String> imageList) {
        this.images = imageList;
    }

    @NonNull
    public ImageHolder createHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = AppContext.inflate(R.layout.item_rlv_order_img, viewGroup);
        return new ImageHolder(view);
    }

    // The last position is the "add image" button, the others show uploaded images
    public void bindHolder(@NonNull ImageHolder holder, final int position) {
        // With n paths the add slot is at position n; for example, 3 paths give 4 rows with the
        // add slot at position 3.
        if (position == getItemCount() - 1) {
            // The add slot is hidden once 10 paths are present. With 10 paths, position 10 still
            // exists but shows nothing.
            if (images.size() < 10) {
                holder.describeImg.setVisibility(View.VISIBLE);
            } else {
                holder.describeImg.setVisibility(View.GONE);
            }
            holder.describeImg.setImageResource(R.drawable.ic_order_img_add);
            // The close icon is hidden here because a recycled holder may come from an image row.
            holder.closeImg.setVisibility(View.GONE);
            holder.describeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addListener.onClick();
                }
            });
            // Turns taps back on, since image rows turn clickable off on the same reused views.
            holder.describeImg.setClickable(true);
        } else {
            Logger.logWarn("OrderImgRlvAdapter","position:"+position+":"+Constant.IMG_URL+images.get(position));
            ImageLoadHelper.loadImage(Constant.IMG_URL+images.get(position),holder.describeImg);
            holder.describeImg.setVisibility(View.VISIBLE);
            // Turns off taps, so the add listener that a recycled holder may still carry on
            // describeImg does not fire for an image.
            holder.describeImg.setClickable(false);
            holder.closeImg.setVisibility(View.VISIBLE);
            holder.closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is captured at bind time and may be stale if the list shrank
                    // before rows rebind, so it is checked against images.size(). The delete listener must be set,
                    // and it should call setImages so later positions rebind.
                    if (position < images.size())
                        deleteListener.onDelete(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add slot, so an empty list still gives one row.
        return images.size() + 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageHolder) holder, position);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView describeImg, closeImg;

        public ImageHolder(View view) {
            super(view);
            describeImg = view.findViewById(R.id.img_item_order_describe);
            closeImg = view.findViewById(R.id.img_item_order_close);
        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every position is rebound,
     * including the add slot and the delete positions captured at bind time.
     */
    public void setImages(List<String> imageList) {
        this.images = imageList;
        notifyDataSetChanged();
    }

    public void setOnAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnAddListener {
        void onClick();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
