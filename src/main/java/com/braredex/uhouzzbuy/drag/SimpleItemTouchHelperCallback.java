/*
 * Links an ItemTouchHelper to an ItemTouchHelperAdapter. It picks drag and swipe directions from
 * the layout manager and passes moves and swipes to the adapter as positions. It fades rows while
 * they are swiped. It also tells ItemTouchHelperViewHolder rows when a gesture starts; clearView
 * later restores full alpha and calls onItemClear.
 */
package com.braredex.uhouzzbuy.drag;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动处理
 * Implementation of the {@link android.support.v7.widget.helper.ItemTouchHelper.Callback} abstract
 * class that communicates with the {@link ItemTouchHelperAdapter}
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move and delete; it is set only by the constructor.
     */
    private ItemTouchHelperAdapter mAdapter;
    //正常透明度的默认值
    private final static float ALPHA_NORMAL = 1.0f;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter){
        mAdapter = adapter;
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so the grid test must come first or
     * grids would get the list flags.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //只支持格子布局和线性布局
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.START | ItemTouchHelper.END;
            // Grids allow drag in four directions and no swipe.
            return makeMovementFlags(dragFlags, 0);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Lists drag vertically and swipe sideways, and a finished swipe reaches onSwiped.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager gets 0, which turns off both drag and swipe.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Rows move only among rows of the same view type; false leaves the list unchanged.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        //item交换
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper that the adapter has moved the row.
        return true;
    }

    /**
     * 侧滑操作时触发，会传递一个对应的direction值
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 通知adapter删除对应位置的item
        mAdapter.onItemDelete(viewHolder.getAdapterPosition());
    }

    /**
     * 拖动时回调的方法
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: a width of 400 and dX of -100 give 1 -
            // 100/400 = 0.75, and alpha reaches 0 at full width.
            float alpha = ALPHA_NORMAL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);//透明线性变化
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags keep the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 选中状态改变的时候回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state ends a gesture and is handled in clearView, so only the start of a drag
        // or swipe calls onItemSelect.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelect();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 移动操作完成后，此方法会回调
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that onChildDraw lowered during a swipe, since a reused view would
        // otherwise stay faded.
        viewHolder.itemView.setAlpha(ALPHA_NORMAL);

        // 通知viewHolder，触发背景颜色处理方法
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
