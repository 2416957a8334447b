/*
 * Builds a RecyclerView of recharge amount choices from ItemModel entries. Each model's type picks
 * the row layout, and its data is the text to show. Tappable option rows and a free-entry amount
 * row share lastPressIndex, the adapter position of the chosen row, or -1 for none. Taps post the
 * tapped ItemModel to the default EventBus, and every edit of the amount field posts a new
 * ItemModel of type 1003 there. The list is filled through replaceAll; binding then reads
 * lastPressIndex to draw the selected state.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.model.ItemModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.BaseViewHolder> {



    /**
     * Owned by the adapter: replaceAll copies the caller's entries into it rather than keeping the
     * caller's list.
     */
    private ArrayList<ItemModel> dataList=new ArrayList<ItemModel>();
    private  Context mContext;
    /**
     * -1 means no row is chosen. Tapping the same option row twice toggles it: tapping row 2 sets
     * 2, and tapping row 2 again resets it to -1.
     */
    private int lastPressIndex=-1;
    int resetFlag=0;
    @Override
    public int getItemCount() {
        return dataList!=null?dataList.size():0;
    }

    /**
     * The view type is the ItemModel type: 1001 inflates corner_one, 1002 inflates one and 1003
     * inflates two.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 1001:
                holder =new CornorViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.corner_one, parent, false));
                break;

            case 1002:
                holder =new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one, parent, false));
                break;

            case 1003:
                holder = new TWoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only the model's data object is passed on; each holder subclass casts it to what it
        // expects.
        holder.bindData(dataList.get(position).data);
    }

    /**
     * Base for the three row kinds. The default bindData does nothing, so the amount row's call to
     * super adds no work.
     */
    public  class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void bindData(Object data){

        }
    }

    /**
     * The context is kept in mContext. A null or empty list leaves the adapter empty, and
     * notifyDataSetChanged redraws every row.
     */
    public void replaceAll(ArrayList<ItemModel> itemModels,Context context) {
        mContext=context;
        dataList.clear();
        if (itemModels != null && itemModels.size() > 0) {
            dataList.addAll(itemModels);
        }
        notifyDataSetChanged();
    }

    /**
     * Plain option row whose text is the model's String data.
     */
    private class OneViewHolder extends BaseViewHolder{
        private TextView tv;
        public OneViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "OneViewHolder: " );
                    // The position is read at click time because a holder is reused across
                    // positions.
                    int position=getAdapterPosition();
                    ItemModel itemModel = dataList.get(position);
                    EventBus.getDefault().post(itemModel);
                    if(lastPressIndex==position){
                        lastPressIndex=-1;
                    }else {
                        lastPressIndex=position;
                    }
                    // A full refresh is needed because the previously chosen row, wherever it is,
                    // must be redrawn unselected, and the amount row must drop its focus.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        void bindData(Object data) {
            if(data!=null){
                String s= (String) data;
                tv.setText(s);
                if(getAdapterPosition()==lastPressIndex)
                {
                    tv.setSelected(true);
                    tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

                } else{
                    tv.setSelected(false);
                    tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue));

                }

            }
        }
    }

    /**
     * Free-entry row for a custom amount. Its EditText takes focus whenever this row's position
     * equals lastPressIndex.
     */
    private class TWoViewHolder  extends BaseViewHolder{
        private EditText et;
        private String chargeFunds;
        public TWoViewHolder(View itemView) {
            super(itemView);
            et = (EditText) itemView.findViewById(R.id.et);
            //求输入的时候，键盘只显示数字
            et.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
            Log.e("TWoViewHolder", "TWoViewHolder: " );
            //构造时尚未绑定,故getAdapterPosition()=-1, 位置在获得焦点时再取
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        int position=getAdapterPosition();
                        if(lastPressIndex!=position)
                        {
                            // Option rows are drawn unselected at their next bind, since no
                            // refresh is triggered.
                            lastPressIndex=position;
                        }

                    }
                }
            });

            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s == null || s.equals("")) {
                    } else {
                        try {
                            Integer.parseInt(String.valueOf(s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                     // Clamps the amount to 0..1000: "1500" becomes "1000", "-3" becomes "0", and
                     // "12.5" stays as typed. Empty text, or a lone "-" or ".", is no amount: "元"
                     // alone is posted.
                     chargeFunds="";
                     if(s.length()>0){
                         String chaString = et.getText().toString().trim();
                         try {
                             if( Double.parseDouble(chaString) <0){
                                 chargeFunds="0";
                             }else if(Double.parseDouble(chaString) >1000){
                                 chargeFunds="1000";

                             }else {
                                   chargeFunds=chaString;
                                                        }
                         } catch (NumberFormatException e) {
                             // not a number yet
                         }

                     }

                    // Every text change posts a fresh ItemModel of type 1003 carrying the amount
                    // with "元" appended; for example, typing "1500" posts "1000元".
                    String tempChargeFunds=chargeFunds+"元";
                    ItemModel itemModel=new ItemModel(1003,tempChargeFunds,false);
                    EventBus.getDefault().post(itemModel);
                }
            });

        }

        @Override
        void bindData(Object data) {
            super.bindData(data);
              // After an option row is tapped, the full refresh rebinds this row with a different
              // lastPressIndex, so it loses focus here.
              if(getAdapterPosition()==lastPressIndex){
                  //requestFocus触发了FocusChange()
                    et.requestFocus();
            }else {

                  et.clearFocus();//清除焦点
              }


        }
    }


    /**
     * 四个角都有圆角的View
     * */
    private class CornorViewHoler extends BaseViewHolder{
        private TextView tv;
        /**
         * Tap handling matches OneViewHolder, except that resetFlag is set to 0 first.
         */
        public CornorViewHoler(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "OneViewHolder: " );
                      resetFlag=0;
                    int position=getAdapterPosition();
                    ItemModel itemModel = dataList.get(position);
                    EventBus.getDefault().post(itemModel);
                    if(lastPressIndex==position){
                        lastPressIndex=-1;
                    }else {
                        lastPressIndex=position;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        void bindData(Object data) {
            if(data!=null){
                String s= (String) data;
                tv.setText(s);
                    if(getAdapterPosition()==lastPressIndex)
                    {
                        tv.setSelected(true);
                        tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

                    } else{
                        tv.setSelected(false);
                        tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue));

                    }

                }
            }
    }



}
