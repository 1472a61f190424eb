package m2959.l6134.r5700;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.MultiModeHandler;

import app.common.AppGlobals;

/**
 * Hosts one list, inflated from one of two layouts chosen by AppGlobals.layoutVariant. Both layouts must
 * contain R.id.d6.
 */
public class QHChengjiao extends LinearLayout {
	public final View contentView;
	public final QH_Comm_ListView listView;

	public QHChengjiao(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);

		if(AppGlobals.layoutVariant == 0) {
			contentView = inflater.inflate(R.layout.dr, null);
		} else {
			contentView = inflater.inflate(R.layout.ds, null);
		}

		addView(contentView, AppGlobals.fullLayoutParams);

		listView = contentView.findViewById(R.id.d6);
		// Each page passes its own first argument to MultiModeHandler: 29 here.
		listView.adapter.itemListener = new MultiModeHandler(29, this);
	}
}
