/*
 * Backs a grid of selectable text cells, one per BaseInfo entry of a single module, and keeps at
 * most one cell marked in mMarkpos. Checking a cell puts the module id, mapped to that entry's id,
 * into the map given by setMarkedMap, and unchecking removes it, so that map must be set before
 * any click. After either change the MarkedItemListener, if set, is told to refresh its count.
 * setMarkPos moves or clears the mark from outside.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.SelectTextView;

import java.util.List;
import java.util.Map;

public class CredentialsGridViewAdapter extends BaseAdapter
{
    private List<ProListCondition.BaseInfo> mBaseInfos;
    //被选中的位置，-1表示未选中
    private int mMarkpos = -1;
    private int mMoudleId;
    private Context mContext;
    private MarkedItemListener mMarkedItemListener;
    /**
     * Shared map set by setMarkedMap, with one key per module id whose value is the id of the
     * chosen entry.
     */
    private Map<Integer , Integer> mMarkedViewMap;

    public CredentialsGridViewAdapter(Context context , int moudleId , List<ProListCondition.BaseInfo> baseInfos , MarkedItemListener markedItemListener)
    {
        mMoudleId = moudleId;
        mBaseInfos = baseInfos;
        mMarkedItemListener = markedItemListener;
    }

    @Override
    public int getCount()
    {
        // A null list and an empty list both count as zero cells.
        if (mBaseInfos != null && mBaseInfos.size() > 0)
        {
            return mBaseInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i)
    {
        if (mBaseInfos != null && mBaseInfos.size() > 0)
        {
            return mBaseInfos.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    public int getMouduleId()
    {
        return mMoudleId;
    }

    @Override
    public View getView(final int pos , View view , ViewGroup viewGroup)
    {
        CredentialHolder credentialHolder;
        if (view == null)
        {
            view = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.credentials_gridview_item , viewGroup , false);
            credentialHolder = new CredentialHolder();
            credentialHolder.mConvertView = (SelectTextView) view;
            view.setTag(credentialHolder);
        } else
        {
            credentialHolder = (CredentialHolder) view.getTag();
        }

        // The listener is replaced on every bind, not just on inflation, so a recycled cell
        // reports the position it now shows.
        credentialHolder.mConvertView.setSelectTextViewOnClickListener(new SelectTextView.SelectTextViewOnClickListener()
        {
            @Override
            public void onClick(boolean checked)
            {
                // Example: with cell 2 marked, checking cell 5 sets mMarkpos to 5 and overwrites
                // this module's map entry with cell 5's id, and the refresh redraws cell 2 as
                // unselected.
                if (checked)
                {
                    mMarkpos = pos;
                    ProListCondition.BaseInfo baseInfo = (ProListCondition.BaseInfo) getItem(pos);
                    if(baseInfo != null)
                    {
                        mMarkedViewMap.put(mMoudleId , baseInfo.getId());
                    }
                    notifyDataSetChanged();
                } else
                {
                    // Unchecking needs no refresh because only the clicked cell changes.
                    mMarkpos = -1;
                    mMarkedViewMap.remove(mMoudleId);
                }
                if (mMarkedItemListener != null)
                {
                    mMarkedItemListener.updateNumMarkedView();
                }
            }
        });

        if (mBaseInfos != null && mBaseInfos.size() > 0)
        {
            // The state is set on every bind because a recycled cell keeps the state of the
            // position it showed before.
            if (mMarkpos == pos)
            {
                credentialHolder.mConvertView.setSelectedState(true);
            } else
            {
                credentialHolder.mConvertView.setSelectedState(false);
            }
            ProListCondition.BaseInfo baseInfo = mBaseInfos.get(pos);
            if (baseInfo != null)
            {
                String content = baseInfo.getDescription();
                // An empty description leaves the cell's existing text unchanged.
                if (!StrUtil.isEmpty(content))
                {
                    credentialHolder.mConvertView.setText(content);
                }
            }
        }
        return view;
    }


    /**
     * Passing -1 leaves every cell unselected. The shared map is not touched here, so a caller
     * that clears selections must clear the map separately.
     */
    public void setMarkPos(int pos)
    {
        mMarkpos = pos;
        notifyDataSetChanged();
    }

    public void setMarkedItemListener(MarkedItemListener mMarkedItemListener)
    {
        this.mMarkedItemListener = mMarkedItemListener;
    }

    private class CredentialHolder
    {
        public SelectTextView mConvertView;
    }

    public interface MarkedItemListener
    {
        void updateNumMarkedView();
    }

    public void setMarkedMap(Map<Integer , Integer> map)
    {
        mMarkedViewMap = map;
    }
}
