// Stand-in for com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder (TableView
// library): the holder of one table cell, column header or row header. The table tells each holder
// its selection state when it binds it (nothing is ever selected here, so that is UNSELECTED);
// subclasses may override setSelected to style the cell.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public enum SelectionState {
        UNSELECTED
    }

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public void setSelected(SelectionState selectionState) {
        // The argument is ignored and the view is always unselected; the library marks it selected
        // for SELECTED.
        itemView.setSelected(false);
    }
}
