/*
 * Shows a fixed list of certification bodies, each a "Country : name" string, and narrows it live
 * as the user types into a text field. Every text change hands the whole current text to the
 * ArrayAdapter's filter, which runs off the main thread and then swaps the visible rows. A left
 * sliding menu wraps the window and is toggled by the home button. The action bar's search button
 * opens SearchActivity.
 */
package com.evvetec;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchCB extends SherlockActivity {

	public static final Integer[] images = { R.drawable.searchalalmono };
	private ListView lv;
	EditText inputSearch;
	ArrayAdapter<String> adapter;
	ArrayList<HashMap<String, String>> productList;
	private SlidingMenu menu;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_cb_activity);

		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		// The menu slides in from the left and can be dragged open from anywhere on the screen,
		// not only from the edge.
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		// SLIDING_WINDOW moves the whole window, action bar included, when the menu opens.
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		menu.setMenu(R.layout.menu_frame);
		// Runs after setMenu has inflated menu_frame, so the R.id.menu_frame container exists for
		// the fragment to be placed in.
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame, new SampleListFragment())
				.commit();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Hides the title text; the home button stays enabled so it can toggle the menu.
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Array order is display order, grouped by country; the adapter shows each string as it
		// stands, and the same texts appear again in SearchCBTest's initList.
		final String[] products = new String[] { "Argentina : The Halal Catering Argentina",
				"Argentina : Islamic Centre of The Argentine Republic (Centro Islamico de La Republica Argentina)",
				"Australia : Islamic Information and Documentation Center",
				"Australia : Adelaide Mosque Islamic Society of South Australia",
				"Australia : Islamic Association of Geraldton",
				"Australia : Islamic Association of Katanning Inc",
				"Australia : Islamic Co-ordinating Council of Victoria (ICC)",
				"Australia : Supreme Islamic Council of Halal Meat in Australia Inc",
				"Australia : The Perth Mosque of Western Australia Inc",
				"Australia : Australian Halal Authority & Advisers (AHAA)",
				"Australia : Al-Iman Islamic Society",
				"Austria : Islamic Information and Documentation Center",
				"Bangladesh : Islamic Foundation Bangladesh (Baitul Moqarram National Mosque)",
				"Belgium : Halal Food Council of Europe (HFCE)",
				"Brazil : Federation of Muslims Associations in Brazil",
				"Brazil : Islam Dissemination Center for Latin America (CDIAL)",
				"Brunei : Lembaga Mengeluarkan Permit Import Halal, Bahagian Kawalan Makanan Halal, Jabatan Hal Ehwal Syar'iah",
				"Canada : Halal Montreal Certification Authority",
				"Chile : Centro Islamico De Chile",
				"China : Shandong Islamic Association",
				"China : China Islamic Association",
				"China : ARA Halal Development Services Center Inc. (ARA)",
				"Egypt : Egyptian Organization for Standardization & Quality (EOS)",
				"France : Ritual Association of Lyon's Great Mosque",
				"Germany : Halal Control e.K. (EU)",
				"India : Halal Committee-Jamiat-Ulama-E-Maharashtra",
				"India : Jamiat Ulama-I-Hind Halal Trust",
				"India : Halal India PVT LTD",
				"Indonesia : Majelis Ulama Indonesia",
				"Italy : Halal International Authority (HIA)",
				"Japan : Japan Muslim Association",
				"Japan : Japan Halal Association (JHA)",
				"Kenya : Kenya Bureau of Halal Certification (KBHC)",
				"Korea : Korean Muslim Federation (KMF)",
				"Malaysia : Jabatan Kemajuan Islam Malaysia (JAKIM)",
				"Netherlands : Control Office of Halal Slaughtering B.V & Halal Quality Control",
				"Netherlands : Total Quality Halal Correct Certification",
				"Netherlands : Halal Feed and Food Inspection Authority (HFFIA)",
				"New Zealand : Federation of Islamic Associations of New Zealand (FIANZ)",
				"New Zealand : New Zealand Islamic Development Trust (NZIDT)",
				"Pakistan : Jamea Markaz Uloom Islamia Mansoora (JMUIM)",
				"Philippines : Islamic Da'wah Council of The Philippines (IDCP)",
				"Philippines : National Comission on Muslim Filipinos (NCMF)",
				"Poland : The Muslim Religious Union in Poland (MRU)",
				"Singapore : Islamic Religious Council of Singapore (MUIS)",
				"South Africa : National Independent Halaal Trust",
				"South Africa : South African National Halal Authority (SANHA)",
				"South Africa : Muslim Judicial Council SA",
				"Sri Lanka : Halal Accreditation Council (Guarantee) Limited",
				"Sudan : Majlis Fiqh Islami of Sudan / Halal Authority of Sudan",
				"Switzerland : Halal Certification Services",
				"Taiwan : Taiwan Halal Integrity Development Association (THIDA)",
				"Taiwan : Taichung Mosque",
				"Thailand : The Central Islamic Committee of Thailand (CICOT)",
				"Turkey : Kas Uluslararasi Sertifikasyon Goz. Tek. Kont. Hizm. Ltd. Sti",
				"Turkey : Association For The Inspection And Certification of Food And Supplies (GIMDES)",
				"UK : The Muslim Food Board",
				"USA : Islamic Food and Nutrition Council of America (IFANCA)",
				"USA : Islamic Servies of America (ISA)",
				"Vietnam : Halal Certification Agency" };

		lv = (ListView) findViewById(R.id.list_view);
		inputSearch = (EditText) findViewById(R.id.inputSearch);

		// Each string is bound to the R.id.product_name text view inside one inflated cb_list_item
		// row.
		adapter = new ArrayAdapter<String>(this, R.layout.cb_list_item,
				R.id.product_name, products);

		lv.setAdapter(adapter);
		lv.setDividerHeight(0);
		lv.setDivider(null);

		inputSearch.addTextChangedListener(new TextWatcher() {

			// ArrayAdapter's built-in filter lowercases both sides and keeps an entry if the
			// entry, or any space-separated word in it, starts with the text. For example, "mal"
			// keeps "Malaysia : Jabatan Kemajuan Islam Malaysia (JAKIM)", "montreal" keeps the
			// Canada entry, and clearing the field brings every entry back.
			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				// When user changed the Text
				SearchCB.this.adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the search_cb menu, which provides the R.id.search_button item handled below.
		getSupportMenuInflater().inflate(R.menu.search_cb, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; toggle the sliding menu.
			menu.toggle();
			break;
		// Starts SearchActivity with a plain intent carrying no extras, so a newly created
		// instance opens with its default keyword query.
		case R.id.search_button:
			Intent in = new Intent(SearchCB.this, SearchActivity.class); 
		    startActivity(in);
			break;
		}
		// Returns true for every item, including ones that neither case matches.
		return true;
	}
}
