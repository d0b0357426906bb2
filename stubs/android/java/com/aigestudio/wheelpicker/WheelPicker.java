// Stand-in for AigeStudio's WheelPicker: a NumberPicker that shows a list and reports the picked position.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private OnWheelChangeListener listener;
    private int size;

    public WheelPicker(Context context) {
        super(context);
        setData(null);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (getValue() != newVal) {
                    setValue(newVal);
                }
                // Only onWheelSelected is ever called in this stub, and only for a real item;
                // AigeStudio's wheel also calls onWheelScrolled and onWheelScrollStateChanged
                // while it is dragged or flung.
                if (listener != null && newVal < size) {
                    listener.onWheelSelected(newVal);
                }
            }
        });
    }

    public void setData(List<?> data) {
        size = data == null ? 0 : data.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        int position = Math.min(getValue(), values.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setSelectedItemTextColor(int color) {
        setTextColor(color);
    }

    public void setItemTextSize(int size) {
        setTextSize(size);
    }

    // The plain wheel keeps its own typeface and draws no curve or curtain: these styles are accepted as they are.
    public void setTypeface(Typeface typeface) {
    }

    public void setCurved(boolean curved) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setItemTextColor(int color) {
    }

    public void setCurtainColor(int color) {
    }
}
