/*
 * Shows the certification bodies as CB entries through CustomCBAdapter, each a "Country : name"
 * label paired with a drawable, and narrows them as the user types. onCreate fills cbList through
 * initList before building the adapter from it, so the adapter starts with every entry. On each
 * text change, the watcher first calls resetData if the edit removed more characters than it
 * added, then filters by the full current text. A left sliding menu wraps the window, and the home
 * button toggles it.
 */
package com.evvetec;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.evvetec.adapter.CB;
import com.evvetec.adapter.CustomCBAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchCBTest extends SherlockActivity {

	/**
	 * Filled once by initList and handed to CustomCBAdapter; list order is display order.
	 */
	List<CB> cbList = new ArrayList<CB>();
	/**
	 * Kept as a field so the text watcher can reset and filter the same adapter the list shows.
	 */
	CustomCBAdapter aAdpt;
	private SlidingMenu menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// search_cb_activity is the layout SearchCB also uses; it supplies both list_view and
		// inputSearch.
		setContentView(R.layout.search_cb_activity);

		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		// The menu slides in from the left and can be dragged open from anywhere on the screen;
		// SLIDING_WINDOW at the attach step moves the action bar along with the content.
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// setMenu inflates menu_frame first, which gives the fragment transaction below its
		// R.id.menu_frame container.
		menu.setMenu(R.layout.menu_frame);
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame, new SampleListFragment())
				.commit();
		setTitle("Halal Certified Body by JAKIM");
		getSupportActionBar().setIcon(R.drawable.menu2);
		// Enables the home button, which onOptionsItemSelected answers by toggling the menu.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Must run before the adapter is created, so the adapter is built over a populated list.
		initList();

		ListView lv = (ListView) findViewById(R.id.list_view);
		aAdpt = new CustomCBAdapter(cbList, this);
		lv.setAdapter(aAdpt);
		// Registers the list for long-press context menus.
		registerForContextMenu(lv);
		// Turns on the ListView's own type-to-filter, which needs a Filterable adapter; the
		// EditText below drives filtering directly.
		lv.setTextFilterEnabled(true);
		
		lv.setDividerHeight(0);
		lv.setDivider(null);

		EditText editTxt = (EditText) findViewById(R.id.inputSearch);

		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Logs each change to standard output; typing "m" after "Ma" prints Text [Mam] -
				// Start [2] - Before [0] - Count [1].
				System.out.println("Text [" + s + "] - Start [" + start
						+ "] - Before [" + before + "] - Count [" + count + "]");

				// Typing one character gives before 0, count 1. Deleting one gives before 1,
				// count 0 and resets first. A one-for-one replacement (before 1, count 1) does not
				// reset; the filter matches against the full list either way.
				if (count < before) {
					// We're deleting char so we need to reset the adapter data
					aAdpt.resetData();
				}

				// Filters by the whole current text, not the last keystroke; Filter.filter works
				// off the main thread and publishes its results to the adapter afterwards.
				aAdpt.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Only appends, so a second call would list every body twice; onCreate calls it once. The
	 * labels repeat SearchCB's strings in the same order, each paired with its row image.
	 */
	private void initList() {
		// Populate the certification bodies

		cbList.add(new CB("Argentina : The Halal Catering Argentina",
				R.drawable.halal_arg_1));
		cbList.add(new CB(
				"Argentina : Islamic Centre of The Argentine Republic (Centro Islamico de La Republica Argentina)",
				R.drawable.halal_arg_2));
		cbList.add(new CB(
				"Australia : Islamic Information and Documentation Center",
				R.drawable.halal_aus_1));
		cbList.add(new CB(
				"Australia : Adelaide Mosque Islamic Society of South Australia",
				R.drawable.halal_aus_2));
		cbList.add(new CB("Australia : Islamic Association of Geraldton",
				R.drawable.halal_aus_3));
		cbList.add(new CB("Australia : Islamic Association of Katanning Inc",
				R.drawable.halal_aus_4));
		cbList.add(new CB(
				"Australia : Islamic Co-ordinating Council of Victoria (ICC)",
				R.drawable.halal_aus_5));
		cbList.add(new CB(
				"Australia : Supreme Islamic Council of Halal Meat in Australia Inc",
				R.drawable.halal_aus_6));
		cbList.add(new CB(
				"Australia : The Perth Mosque of Western Australia Inc",
				R.drawable.halal_aus_7));
		cbList.add(new CB(
				"Australia : Australian Halal Authority & Advisers (AHAA)",
				R.drawable.halal_aus_8));
		// Uses halal_aus_8, the same drawable as the entry above, so both rows show the same
		// image.
		cbList.add(new CB("Australia : Al-Iman Islamic Society",
				R.drawable.halal_aus_8));
		cbList.add(new CB(
				"Austria : Islamic Information and Documentation Center",
				R.drawable.halal_aut_1));
		cbList.add(new CB(
				"Bangladesh : Islamic Foundation Bangladesh (Baitul Moqarram National Mosque)",
				R.drawable.halal_bgd_1));
		cbList.add(new CB("Belgium : Halal Food Council of Europe (HFCE)",
				R.drawable.halal_bel_1));
		cbList.add(new CB(
				"Brazil : Federation of Muslims Associations in Brazil",
				R.drawable.halal_bra_1));
		cbList.add(new CB(
				"Brazil : Islam Dissemination Center for Latin America (CDIAL)",
				R.drawable.halal_bra_2));
		cbList.add(new CB(
				"Brunei : Lembaga Mengeluarkan Permit Import Halal, Bahagian Kawalan Makanan Halal, Jabatan Hal Ehwal Syar'iah",
				R.drawable.halal_brn_1));
		cbList.add(new CB("Canada : Halal Montreal Certification Authority",
				R.drawable.halal_can_1));
		cbList.add(new CB("Chile : Centro Islamico De Chile",
				R.drawable.halal_chl_1));
		cbList.add(new CB("China : Shandong Islamic Association",
				R.drawable.halal_chn_1));
		cbList.add(new CB("China : China Islamic Association",
				R.drawable.halal_chn_2));
		cbList.add(new CB("China : ARA Halal Development Services Center Inc. (ARA)",
				R.drawable.halal_chn_3));
		cbList.add(new CB(
				"Egypt : Egyptian Organization for Standardization & Quality (EOS)",
				R.drawable.halal_egy_1));
		cbList.add(new CB(
				"France : Ritual Association of Lyon's Great Mosque",
				R.drawable.halal_fra_1));
		cbList.add(new CB("Germany : Halal Control e.K. (EU)",
				R.drawable.halal_deu_1));
		cbList.add(new CB("India : Halal Committee-Jamiat-Ulama-E-Maharashtra",
				R.drawable.halal_ind_1));
		cbList.add(new CB("India : Jamiat Ulama-I-Hind Halal Trust",
				R.drawable.halal_ind_2));
		cbList.add(new CB("India : Halal India PVT LTD", R.drawable.halal_ind_3));
		cbList.add(new CB("Indonesia : Majelis Ulama Indonesia",
				R.drawable.halal_idn_1));
		cbList.add(new CB("Italy : Halal International Authority (HIA)",
				R.drawable.halal_ita_1));
		cbList.add(new CB("Japan : Japan Muslim Association",
				R.drawable.halal_jpn_1));
		cbList.add(new CB("Japan : Japan Halal Association (JHA)",
				R.drawable.halal_jpn_2));
		cbList.add(new CB("Kenya : Kenya Bureau of Halal Certification (KBHC)",
				R.drawable.halal_ken_1));
		cbList.add(new CB("Korea : Korean Muslim Federation (KMF)",
				R.drawable.halal_kor_1));
		cbList.add(new CB("Malaysia : Jabatan Kemajuan Islam Malaysia (JAKIM)",
				R.drawable.halal_mys_1));
		cbList.add(new CB(
				"Netherlands : Control Office of Halal Slaughtering B.V & Halal Quality Control",
				R.drawable.halal_nld_1));
		cbList.add(new CB(
				"Netherlands : Total Quality Halal Correct Certification",
				R.drawable.halal_nld_2));
		cbList.add(new CB(
				"Netherlands : Halal Feed and Food Inspection Authority (HFFIA)",
				R.drawable.halal_nld_3));
		cbList.add(new CB(
				"New Zealand : Federation of Islamic Associations of New Zealand (FIANZ)",
				R.drawable.halal_nzl_1));
		cbList.add(new CB(
				"New Zealand : New Zealand Islamic Development Trust (NZIDT)",
				R.drawable.halal_nzl_2));
		cbList.add(new CB(
				"Pakistan : Jamea Markaz Uloom Islamia Mansoora (JMUIM)",
				R.drawable.halal_pak_1));
		cbList.add(new CB(
				"Philippines : Islamic Da'wah Council of The Philippines (IDCP)",
				R.drawable.halal_phl_1));
		cbList.add(new CB(
				"Philippines : National Comission on Muslim Filipinos (NCMF)",
				R.drawable.halal_phl_2));
		cbList.add(new CB(
				"Poland : The Muslim Religious Union in Poland (MRU)",
				R.drawable.halal_pol_1));
		cbList.add(new CB(
				"Singapore : Islamic Religious Council of Singapore (MUIS)",
				R.drawable.halal_sgp_1));
		cbList.add(new CB("South Africa : National Independent Halaal Trust",
				R.drawable.halal_zaf_1));
		cbList.add(new CB(
				"South Africa : South African National Halal Authority (SANHA)",
				R.drawable.halal_zaf_2));
		cbList.add(new CB("South Africa : Muslim Judicial Council SA",
				R.drawable.halal_zaf_3));
		cbList.add(new CB(
				"Sri Lanka : Halal Accreditation Council (Guarantee) Limited",
				R.drawable.halal_lka_1));
		// Uses searchalalmono, the drawable that SearchCB keeps in its images array, instead of a
		// halal_ image.
		cbList.add(new CB(
				"Sudan : Majlis Fiqh Islami of Sudan / Halal Authority of Sudan",
				R.drawable.searchalalmono));
		cbList.add(new CB("Switzerland : Halal Certification Services",
				R.drawable.halal_che_1));
		cbList.add(new CB(
				"Taiwan : Taiwan Halal Integrity Development Association (THIDA)",
				R.drawable.halal_taw_1));
		cbList.add(new CB("Taiwan : Taichung Mosque", R.drawable.halal_taw_2));
		cbList.add(new CB(
				"Thailand : The Central Islamic Committee of Thailand (CICOT)",
				R.drawable.halal_tha_1));
		cbList.add(new CB(
				"Turkey : Kas Uluslararasi Sertifikasyon Goz. Tek. Kont. Hizm. Ltd. Sti",
				R.drawable.halal_tur_1));
		cbList.add(new CB(
				"Turkey : Association For The Inspection And Certification of Food And Supplies (GIMDES)",
				R.drawable.halal_tur_2));
		cbList.add(new CB("UK : The Muslim Food Board",
				R.drawable.halal_gbr_1));
		cbList.add(new CB(
				"USA : Islamic Food and Nutrition Council of America (IFANCA)",
				R.drawable.halal_usa_1));
		cbList.add(new CB("USA : Islamic Servies of America (ISA)",
				R.drawable.halal_usa_2));
		cbList.add(new CB("Vietnam : Halal Certification Agency",
				R.drawable.halal_vnm_1));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the home button has a case; it toggles the sliding menu.
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; toggle the sliding menu.
			menu.toggle();
			break;
		}
		// Returns true for every item, including ones with no case.
		return true;
	}
}
