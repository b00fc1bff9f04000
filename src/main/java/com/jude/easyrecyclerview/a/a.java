package com.jude.easyrecyclerview.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * recyclerview item基类(可通用)
 *传递规格，child自行实现
 * */
public abstract class a<M> extends RecyclerView.ViewHolder {

    // reads the owning RecyclerView through reflection; null when the field is not accessible
    protected RecyclerView A(){
        try {
            Field field = RecyclerView.ViewHolder.class.getDeclaredField("m");
            field.setAccessible(true);
            return (RecyclerView) field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    protected <T extends RecyclerView.Adapter> T z(){
        RecyclerView rv = A();
        return rv==null?null:(T) rv.getAdapter();
    }
    protected int y(){
        RecyclerView.Adapter adapter = z();
        if (adapter!=null && adapter instanceof d) {
            return getAdapterPosition() - ((d) adapter).b();
        }
        return getAdapterPosition();
    }

    public a(View itemView) {
        super(itemView);
    }

    public a(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent,false));
    }
    protected  <T extends View> T c(int resId){
      return   (T) itemView.findViewById(resId);
    }

    public void b(M data){}
}
