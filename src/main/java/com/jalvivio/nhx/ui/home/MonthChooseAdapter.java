/*
 * Supplies month labels to a RecyclerView in one of two modes, set by the constructor's type. With
 * type 1 it lists all twelve months at a fixed 50dp width and starts with the current month
 * selected. With any other type it lists the current month and the next at half screen width, or
 * only the current month at full width in December. A click moves the highlight and reports a
 * 1-based month to the delegate.
 */
package com.jalvivio.nhx.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.utils.ViewUtil;

import java.util.Calendar;

public class MonthChooseAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Row position of the highlight, not a month number. It starts at 0 unless type is 1, where it
     * equals the current 0-based month.
     */
    private int mCurSelectMonth = 0;
    /**
     * 0-based month shown at position 0, read once in the constructor. It stays 0 for type 1, so
     * the labels run from 1月 to 12月.
     */
    private int initMonth = 0;
    private int type;

    public MonthChooseAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
        Calendar cal = Calendar.getInstance();
        if (type == 1) {
            mCurSelectMonth = cal.get(Calendar.MONTH);
        } else {
            int month = cal.get(Calendar.MONTH);
            initMonth = month;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_month_item, null);

        if (type == 1) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewUtil.dip2px(mContext, 50), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            if (initMonth < 11) { //显示当前月及下一个月
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewUtil.getScreenWidth()/2, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else { //只显示当年12月
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        return new MonthItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthItemViewHolder monthItemViewHolder = (MonthItemViewHolder) holder;
        monthItemViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        int count;
        if (type == 1) {
            count = 12;
        } else {
            if (initMonth < 11) { //显示当前月及下一个月
                count = 2;
            } else {
                count = 1;
            }
        }

        return count;
    }

    private class MonthItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        /**
         * Adapter position from the latest bind, read by onClick. It changes whenever the holder
         * is rebound to another row.
         */
        private int position;
        private TextView mTvMonth;

        public MonthItemViewHolder(View itemView) {
            super(itemView);
            mTvMonth = itemView.findViewById(R.id.tv_month);
            mTvMonth.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            // Labels are 1-based: for example, a type other than 1 in October (Calendar.MONTH 9)
            // shows 10月 at position 0 and 11月 at position 1.
            mTvMonth.setText((initMonth + position + 1) + "月");
            if (mCurSelectMonth == position) {
                mTvMonth.setBackgroundResource(R.drawable.month_select_bg);
                mTvMonth.setTextColor(mContext.getResources().getColor(R.color.c_ff));
            } else {
                mTvMonth.setBackgroundColor(mContext.getResources().getColor(R.color.c_ff));
                mTvMonth.setTextColor(mContext.getResources().getColor(R.color.c_79));
            }
        }

        @Override
        public void onClick(View v) {
            int lastSelectMonth = mCurSelectMonth;
            mCurSelectMonth = position;
            // Both the old and the new row are rebound so that the highlight moves. Clicking the
            // row that is already selected only rebinds it.
            notifyItemChanged(lastSelectMonth);
            notifyItemChanged(mCurSelectMonth);
            // The delegate is told only about real changes, with initMonth added back to give a
            // calendar month. For example, type 1 at position 4 reports 5.
            if (delegate != null && lastSelectMonth != mCurSelectMonth) {
                delegate.onMonthChanged(mCurSelectMonth + 1 + initMonth);
            }
        }
    }

    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void onMonthChanged(int month);
    }
}
