/*
 * Lists addresses as ListView rows. Each row shows the alias as the title, the text built by
 * MarketplaceListAdapter.formatAddress as the description, and a star on the chosen address; the
 * checkbox is always hidden.
 */
package com.privalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.entity.MarketplaceAddressEntity;

public class MarketplaceAddressAdapter extends ArrayAdapter<MarketplaceAddressEntity> {

	private LayoutInflater inflater;
	/**
	 * getView compares this with each address's getIdAddress value, so it must hold an address id
	 * rather than a list position. Changing it does not refresh the rows by itself.
	 */
	private int selectedPosition;

	public MarketplaceAddressAdapter(Context context) {
		super(context, R.layout.cell_address);
		inflater = LayoutInflater.from(context);

	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.cell_address, parent, false);
		}
		TextView title = (TextView) v.findViewById(R.id.title);
		TextView description = (TextView) v.findViewById(R.id.description);
		CheckBox check = (CheckBox) v.findViewById(R.id.checkBox);
		ImageView star = (ImageView) v.findViewById(R.id.starImageView);
		check.setVisibility(View.GONE);
		star.setVisibility(selectedPosition == getItem(position)
				.getIdAddress() ? View.VISIBLE : View.GONE);
		title.setText(getItem(position).getAlias());
		description.setText(MarketplaceListAdapter.formatAddress(getItem(position)));

		return v;
	}

}
