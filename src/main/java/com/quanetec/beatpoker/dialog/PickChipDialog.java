/*
 * Lets the user pick a chip count between a minimum and a maximum with a slider, three preset
 * buttons or both, and reports the choice on confirm. The count text view holds the chosen value:
 * drags and presets both write it, and confirm parses it back. The slider is treated as a 0 to 100
 * percentage of the range, so a drag only lands on values the truncated scale reaches, while
 * presets write exact values.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.model.ChipOption;

import java.util.List;

/**
 * 选择筹码数量的对话框
 */
public class PickChipDialog extends Dialog {

    private static final String TAG = "[BP]PickChipDialog";

    /**
     * 监听器
     */
    protected ChipSelectListener listener;

    protected TextView curChipCountText;


    protected SeekBar seekBar;

    /**
     * The preset button currently highlighted, or null once the user drags the slider.
     */
    protected View selectedView;

    public PickChipDialog(@NonNull Context context, int curCount, int minCount, int maxCount, List<ChipOption> items,ChipSelectListener listener) {
        super(context, R.style.Theme_CustomDialog);
        // Checks only that the range is not inverted and the start is not below the minimum. When
        // minimum equals maximum, the progress division is 0f/0, which is NaN and casts to
        // progress 0.
        if (maxCount < minCount || curCount < minCount) {
            throw new IllegalArgumentException("maxCount curCount minCount error cur:" + curCount + " min:" + minCount + " max:" + maxCount);
        }
        // Only indices 0 to 2 are read, one per button; any further items are ignored.
        if (items == null || items.size() < 3) {
            throw new IllegalArgumentException("inputItemList error");
        }
        View typeSelectView= LayoutInflater.from(context).inflate(R.layout.dialog_pickchip,null);
        setContentView(typeSelectView);

        this.listener = listener;

        View confirmView = typeSelectView.findViewById(R.id.confirm_view);
        View cancelView = typeSelectView.findViewById(R.id.cancel_view);
        curChipCountText = typeSelectView.findViewById(R.id.curChipCountTextView);
        TextView minChipCountTextView = typeSelectView.findViewById(R.id.minChipCountTextView);
        TextView maxChipCountTextView = typeSelectView.findViewById(R.id.maxChipCountTextView);
        seekBar = typeSelectView.findViewById(R.id.mySeekBar);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int chipCount = Integer.parseInt(String.valueOf(curChipCountText.getText()));
                listener.onConfirm(chipCount);
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });

        curChipCountText.setText(String.valueOf(curCount));
        minChipCountTextView.setText(String.valueOf(minCount));
        maxChipCountTextView.setText(String.valueOf(maxCount));

        // Example: current 30, minimum 20 and maximum 35 give 10/15 of 100, truncated to 66.
        seekBar.setProgress((int)(((float)(curCount - minCount) / (maxCount - minCount)) * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags rewrite the text. setValue's own setProgress call arrives with
                // fromUser false, so an exact preset value is not replaced by its rounded slider
                // equivalent.
                if (fromUser) {
                    // Progress 66 over the range 20 to 35 maps back to 20 + (int)(0.66 × 15) = 29,
                    // not 30; progress 100 gives the maximum.
                    PickChipDialog.this.curChipCountText.setText(String.valueOf(minCount + (int)(progress / 100.0f * (maxCount - minCount))));
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedView = null;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        View.OnClickListener inputClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == null) {
                    return;
                }

                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                selectedView = v;
                selectedView.setSelected(true);
                // The tag is the Integer index set on each button below.
                int clickIndex = (int) v.getTag();
                // Preset values are capped at maxCount; a value below minCount shows as is and pushes
                // progress below 0.
                setValue(Math.min(items.get(clickIndex).getCount(), maxCount), minCount, maxCount);
            }
        };
        Button btn1 = (Button) typeSelectView.findViewById(R.id.inputItem1);
        btn1.setTag(0);
        btn1.setText(items.get(0).getLabel());
        btn1.setOnClickListener(inputClickListener);

        Button btn2 = (Button) typeSelectView.findViewById(R.id.inputItem2);
        btn2.setTag(1);
        btn2.setText(items.get(1).getLabel());
        btn2.setOnClickListener(inputClickListener);

        Button btn3 = (Button) typeSelectView.findViewById(R.id.inputItem3);
        btn3.setTag(2);
        btn3.setText(items.get(2).getLabel());
        btn3.setOnClickListener(inputClickListener);
    }


    /**
     * Writes the exact value first, then moves the slider to match; the seek listener ignores that
     * non-user move. As in the constructor, equal bounds give progress 0.
     */
    protected void setValue(int value,int minCount, int maxCount) {
        curChipCountText.setText(String.valueOf(value));
        seekBar.setProgress((int)(((float)(value - minCount) / (maxCount - minCount)) * 100));
    }

    /**
     * 监听器接口
     */
    public interface ChipSelectListener {

        /**
         * Receives the count parsed from the displayed text.
         */
        void onConfirm(int value);

        void onCancel();

    }

}
