/*
 * Base view holder for RecyclerView rows: the row is either given as a view or inflated from a
 * layout id, subclasses bind items by overriding the empty setData, and getDataPosition goes
 * through getOwnerRecyclerView and getOwnerAdapter to subtract a RecyclerArrayAdapter's header
 * rows from the adapter position.
 */
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * recyclerview item基类(可通用)
 *传递规格，child自行实现
 * */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    // reads the owning RecyclerView through reflection; null when the field is not accessible
    protected RecyclerView getOwnerRecyclerView(){
        try {
            Field field = RecyclerView.ViewHolder.class.getDeclaredField("m");
            field.setAccessible(true);
            return (RecyclerView) field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    protected <T extends RecyclerView.Adapter> T getOwnerAdapter(){
        RecyclerView rv = getOwnerRecyclerView();
        return rv==null?null:(T) rv.getAdapter();
    }
    protected int getDataPosition(){
        RecyclerView.Adapter adapter = getOwnerAdapter();
        if (adapter!=null && adapter instanceof RecyclerArrayAdapter) {
            // With 2 header rows, adapter position 5 gives data position 3; any other adapter, or
            // no adapter found, gets the raw adapter position.
            return getAdapterPosition() - ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        return getAdapterPosition();
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        // Inflating with attachToRoot false lets the parent supply layout params only, since
        // RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent,false));
    }
    protected  <T extends View> T $(int resId){
      return   (T) itemView.findViewById(resId);
    }

    public void setData(M data){}
}
