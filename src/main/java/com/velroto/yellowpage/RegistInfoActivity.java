/*
 * Shows a shop's registration details passed in through intent extras: shop name, contact,
 * address, type, mode, brand, product, industry, capital and employee count. onCreate copies ten
 * extras into fields and writes each non-null one into its TextView. fillInfoViews repeats the
 * same field-to-view step, reading the current field values, and needs the layout to be set first.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

public class RegistInfoActivity extends Activity {

	/**
	 * Filled once in onCreate from string extras of the same meaning; a field stays null when its
	 * extra is missing.
	 */
	private String shopName;
	private String linkman;
	private String address;
	private String type;
	private String mode;
	private String brand;
	private String product;
	private String industry;
	private String capital;
	private String employee;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_info_layout);
		
		// The listener gets this activity; its click behaviour lives in ReturnClickListener.
		ImageButton returnButton = (ImageButton)findViewById(R.id.return_info_button);
		
		Intent intent = getIntent();
		
		// getStringExtra returns null for a missing key, which the checks below rely on.
		shopName = intent.getStringExtra("shopname");
		linkman = intent.getStringExtra("linkman");
		address = intent.getStringExtra("address");
		type = intent.getStringExtra("type");
		mode = intent.getStringExtra("mode");
		brand = intent.getStringExtra("brand");
		product = intent.getStringExtra("product");
		industry = intent.getStringExtra("industry");
		capital = intent.getStringExtra("capital");
		employee = intent.getStringExtra("employee");
	
		TextView shopnameText = (TextView)findViewById(R.id.info_shopname);
		TextView linkmanText = (TextView)findViewById(R.id.info_linkman);
		TextView addressText = (TextView)findViewById(R.id.info_address);
		TextView typeText = (TextView)findViewById(R.id.info_type);
		TextView modeText = (TextView)findViewById(R.id.info_mode);
		TextView brandText = (TextView)findViewById(R.id.info_brand);
		TextView productText = (TextView)findViewById(R.id.info_product);
		TextView industryText = (TextView)findViewById(R.id.info_industry);
		TextView capitalText = (TextView)findViewById(R.id.info_capital);
		TextView employeeText = (TextView)findViewById(R.id.info_employee);
		
		// A null value leaves the view with whatever text the layout gives it instead of clearing
		// it.
		if(shopName != null){
			shopnameText.setText(shopName);
		}
		
		if(linkman != null){
			linkmanText.setText(linkman);
		}

		if(address != null){
			addressText.setText(address);
		}
		
		if(type != null){
			typeText.setText(type);
		}
		
		if(mode != null){
			modeText.setText(mode);
		}
		
		if(brand != null){
			brandText.setText(brand);
		}
		
		if(product != null){
			productText.setText(product);
		}

		if(industry != null){
			industryText.setText(industry);
		}
		
		if(capital != null){
			capitalText.setText(capital);
		}
		
		if(employee != null){
			employeeText.setText(employee);
		}
		
		returnButton.setOnClickListener(new ReturnClickListener(this));

	}
	
	

	/**
	 * Looks the views up again on each call, so it only works after setContentView has installed
	 * regist_info_layout; null fields leave their views unchanged.
	 */
	private void fillInfoViews(){
		TextView shopnameText = (TextView)findViewById(R.id.info_shopname);
		TextView linkmanText = (TextView)findViewById(R.id.info_linkman);
		TextView addressText = (TextView)findViewById(R.id.info_address);
		TextView typeText = (TextView)findViewById(R.id.info_type);
		TextView modeText = (TextView)findViewById(R.id.info_mode);
		TextView brandText = (TextView)findViewById(R.id.info_brand);
		TextView productText = (TextView)findViewById(R.id.info_product);
		TextView industryText = (TextView)findViewById(R.id.info_industry);
		TextView capitalText = (TextView)findViewById(R.id.info_capital);
		TextView employeeText = (TextView)findViewById(R.id.info_employee);
		
		if(shopName != null){
			shopnameText.setText(shopName);
		}
		
		if(linkman != null){
			linkmanText.setText(linkman);
		}

		if(address != null){
			addressText.setText(address);
		}
		
		if(type != null){
			typeText.setText(type);
		}
		
		if(mode != null){
			modeText.setText(mode);
		}
		
		if(brand != null){
			brandText.setText(brand);
		}
		
		if(product != null){
			productText.setText(product);
		}

		if(industry != null){
			industryText.setText(industry);
		}
		
		if(capital != null){
			capitalText.setText(capital);
		}
		
		if(employee != null){
			employeeText.setText(employee);
		}
	}
}
