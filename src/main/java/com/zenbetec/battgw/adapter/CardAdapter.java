package com.zenbetec.battgw.adapter;

import android.support.v7.widget.CardView;

/**
 * Lets callers fetch card views by position, their count and a base elevation.
 */
public interface CardAdapter {
	int MAX_ELEVATION_FACTOR = 8;

	float getBaseElevation();

	CardView getCardViewAt(int position);

	int getCount();
}
