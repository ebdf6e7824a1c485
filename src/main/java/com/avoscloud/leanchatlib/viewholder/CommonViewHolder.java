/*
 * Generic RecyclerView holder base: subclasses supply bindData, and setData forwards typed data to
 * it, while adapters can build holders through a ViewHolderCreator.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
  public CommonViewHolder(View itemView) {
    super(itemView);
  }

  public CommonViewHolder(Context context, ViewGroup root, int layoutId) {
    // Inflating with attachToRoot set to false lets RecyclerView attach the item view itself,
    // while root still supplies the layout parameters.
    super(LayoutInflater.from(context).inflate(layoutId, root, false));
  }

  public Context getContext() {
    return itemView.getContext();
  }

  public void setData(T data) {
    bindData(data);
  }

  public abstract void bindData(T data);

  /**
   * 为每个 item 创建 CommonViewHolder 子类提供的回调接口
   */
  public interface ViewHolderCreator<VH extends CommonViewHolder> {
    VH createByViewGroupAndType(ViewGroup viewGroup, int viewType);
  }
}
