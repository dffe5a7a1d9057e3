/*
 * A square menu tile that turns its title text white while pressed or selected and shows or hides
 * a status icon for each menu item state. Both press and selection changes go through one colour
 * routine, which looks up the title view on every call and skips it if absent. setMenuItemState
 * swaps the icon drawable or hides the icon.
 */
package io.prirerel.pos.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hbb20.R;

import io.prirerel.pos.ui.presentation.main.entities.MenuItemState;

public class MenuItemConstraintLayout extends SquareConstraintLayout {
    public MenuItemConstraintLayout(Context context) {
        super(context);
    }

    public MenuItemConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItemConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // When a press ends, the title stays white if the tile is still selected.
        updateTitleTextColor(pressed || isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // This uses the new selection value alone, so deselecting during a press turns the text
        // back to its normal colour.
        updateTitleTextColor(selected);
    }

    private void updateTitleTextColor(boolean selected) {
        // The title id comes from the com.hbb20 R class, not the app's own R class, and the lookup
        // runs again on every state change.
        final TextView titleTv = findViewById(R.id.title);
        int textColor = selected ? ContextCompat.getColor(getContext(), io.prirerel.pos.R.color.material_white) :
                ContextCompat.getColor(getContext(), io.prirerel.pos.R.color.text_color);
        if (titleTv != null) {
            titleTv.setTextColor(textColor);
        }
    }

    public void setMenuItemState(MenuItemState state){
        ImageView imageView = findViewById(io.prirerel.pos.R.id.informationIcon);
        final int redDotDrawable = io.prirerel.pos.R.drawable.ic_red_dot;
        final int alertDrawable = io.prirerel.pos.R.drawable.ic_alert;
        // Any state other than these three leaves the icon as it was.
        switch (state){
            case USUAL:
                imageView.setVisibility(GONE);
                break;
            case RED_DOT:
                imageView.setImageResource(redDotDrawable);
                imageView.setVisibility(VISIBLE);
                break;
            case EXCLAMATION_POINT:
                imageView.setImageResource(alertDrawable);
                imageView.setVisibility(VISIBLE);
                break;
        }
    }
}
