// Stand-in for com.evrencoskun.tableview.TableView (TableView library): a table with a column
// header row, a row header column and a corner view, filled from an AbstractTableAdapter. Offers
// what the app calls: the adapter property, setTableViewListener, the rowHeaderWidth property and
// the showHorizontalSeparators / showVerticalSeparators properties.
// Built on LinearLayouts: the corner and the row headers form a column on the start side; the
// column header row and the cell rows sit in a horizontally scrolling column beside it, and the
// whole table scrolls vertically. Each row is as tall as its tallest cell, and a row header takes
// its row's height. Every holder is created and bound through the adapter when the data is set.
package com.evrencoskun.tableview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.List;

public class TableView extends FrameLayout {

    private static final int SEPARATOR_COLOR = 0xFFE0E0E0;

    private final LinearLayout rowHeaderColumn;
    private final LinearLayout body;
    private final GradientDrawable separator;

    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener tableViewListener;
    private int rowHeaderWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showHorizontalSeparators;
    private boolean showVerticalSeparators;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int separatorSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        separator = new GradientDrawable();
        separator.setColor(SEPARATOR_COLOR);
        separator.setSize(separatorSize, separatorSize);

        ScrollView verticalScroll = new ScrollView(context);
        addView(verticalScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        verticalScroll.addView(content, new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));

        rowHeaderColumn = new LinearLayout(context);
        rowHeaderColumn.setOrientation(LinearLayout.VERTICAL);
        content.addView(rowHeaderColumn, new LinearLayout.LayoutParams(
                rowHeaderWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView horizontalScroll = new HorizontalScrollView(context);
        content.addView(horizontalScroll, new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        horizontalScroll.addView(body, new HorizontalScrollView.LayoutParams(
                HorizontalScrollView.LayoutParams.WRAP_CONTENT, HorizontalScrollView.LayoutParams.WRAP_CONTENT));
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }

    /** Sets the adapter; the table shows its items now and again whenever setAllItems is called. */
    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setTableView(this);
        }
        rebuild();
    }

    public void setTableViewListener(ITableViewListener tableViewListener) {
        this.tableViewListener = tableViewListener;
    }

    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }

    /** Width in pixels of the corner and row header column; 0 hides it. */
    public void setRowHeaderWidth(int rowHeaderWidth) {
        this.rowHeaderWidth = rowHeaderWidth;
        rowHeaderColumn.getLayoutParams().width = rowHeaderWidth;
        rowHeaderColumn.requestLayout();
    }

    public boolean isShowHorizontalSeparators() {
        return showHorizontalSeparators;
    }

    public void setShowHorizontalSeparators(boolean showHorizontalSeparators) {
        this.showHorizontalSeparators = showHorizontalSeparators;
        applySeparators();
    }

    public boolean isShowVerticalSeparators() {
        return showVerticalSeparators;
    }

    public void setShowVerticalSeparators(boolean showVerticalSeparators) {
        this.showVerticalSeparators = showVerticalSeparators;
        applySeparators();
    }

    /** Creates and binds every header and cell from the adapter's items. */
    public void rebuild() {
        rowHeaderColumn.removeAllViews();
        body.removeAllViews();
        if (adapter == null) {
            return;
        }
        List<?> columnHeaders = adapter.getColumnHeaderItems();
        List<?> rowHeaders = adapter.getRowHeaderItems();
        List<? extends List<?>> rows = adapter.getCellItems();

        View corner = adapter.onCreateCornerView(rowHeaderColumn);
        rowHeaderColumn.addView(corner);

        LinearLayout headerRow = newRow();
        for (int column = 0; column < columnHeaders.size(); column++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(headerRow,
                    adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(column), column);
            holder.setSelected(AbstractViewHolder.SelectionState.UNSELECTED);
            listenToColumnHeader(holder, column);
            headerRow.addView(holder.itemView);
        }
        body.addView(headerRow);
        matchHeight(corner, headerRow);

        for (int row = 0; row < rows.size(); row++) {
            List<?> cells = rows.get(row);
            LinearLayout rowLayout = newRow();
            for (int column = 0; column < cells.size(); column++) {
                AbstractViewHolder holder = adapter.onCreateCellViewHolder(rowLayout,
                        adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(holder, cells.get(column), column, row);
                holder.setSelected(AbstractViewHolder.SelectionState.UNSELECTED);
                listenToCell(holder, column, row);
                rowLayout.addView(holder.itemView);
            }
            body.addView(rowLayout);

            if (row < rowHeaders.size()) {
                AbstractViewHolder holder = adapter.onCreateRowHeaderViewHolder(rowHeaderColumn,
                        adapter.getRowHeaderItemViewType(row));
                adapter.onBindRowHeaderViewHolder(holder, rowHeaders.get(row), row);
                holder.setSelected(AbstractViewHolder.SelectionState.UNSELECTED);
                listenToRowHeader(holder, row);
                rowHeaderColumn.addView(holder.itemView);
                matchHeight(holder.itemView, rowLayout);
            }
        }
        applySeparators();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /** Keeps a view of the start column as tall as the row it stands beside. */
    private static void matchHeight(final View view, View row) {
        row.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                if (view.getLayoutParams().height != height) {
                    // Posted so the change is not requested in the middle of a layout pass.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.getLayoutParams().height = height;
                            view.requestLayout();
                        }
                    });
                }
            }
        });
    }

    private void applySeparators() {
        body.setDividerDrawable(separator);
        body.setShowDividers(showHorizontalSeparators ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
        rowHeaderColumn.setDividerDrawable(separator);
        rowHeaderColumn.setShowDividers(showHorizontalSeparators ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
        for (int i = 0; i < body.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) body.getChildAt(i);
            row.setDividerDrawable(separator);
            row.setShowDividers(showVerticalSeparators ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    private void listenToCell(final AbstractViewHolder holder, final int column, final int row) {
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tableViewListener != null) {
                    tableViewListener.onCellClicked(holder, column, row);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tableViewListener == null) {
                    return false;
                }
                tableViewListener.onCellLongPressed(holder, column, row);
                return true;
            }
        });
    }

    private void listenToColumnHeader(final AbstractViewHolder holder, final int column) {
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tableViewListener != null) {
                    tableViewListener.onColumnHeaderClicked(holder, column);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tableViewListener == null) {
                    return false;
                }
                tableViewListener.onColumnHeaderLongPressed(holder, column);
                return true;
            }
        });
    }

    private void listenToRowHeader(final AbstractViewHolder holder, final int row) {
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tableViewListener != null) {
                    tableViewListener.onRowHeaderClicked(holder, row);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tableViewListener == null) {
                    return false;
                }
                tableViewListener.onRowHeaderLongPressed(holder, row);
                return true;
            }
        });
    }
}
