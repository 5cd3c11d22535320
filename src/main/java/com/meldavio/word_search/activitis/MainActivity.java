/*
 * Main screen: a four-page ViewPager of fragments kept in step with a RadioGroup, plus banner and
 * interstitial ads and a prepared exit dialog. On a launch where the "first" preference is still
 * true, onCreate copies a database through ImportDb and then creates a DbThread that reports back
 * through the main handler. Selecting the lexicon page starts a chain: initList asks DbThread for
 * lexicon names, the GET_LIST_FINISH reply calls getListSize, and the GET_LIST_SIZE_FINISH reply
 * pairs names with sizes and forwards them to the lexicon fragment's handler. A RESULE_EXIST
 * message or activity result detaches the fragments and finishes, and onDestroy releases the
 * thread, the handler and the ads.
 */
package com.meldavio.word_search.activitis;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meldavio.meldavio_general.ADSystem.MyDialog;
import com.meldavio.word_search.R;
import com.meldavio.word_search.adapters.ViewPagerAdapter;
import com.meldavio.word_search.fragment.GameChooseFragment;
import com.meldavio.word_search.fragment.LeardboardFragment;
import com.meldavio.word_search.fragment.LexiconFragment;
import com.meldavio.word_search.fragment.RecommandFragment;
import com.meldavio.word_search.model.ImportDb;
import com.meldavio.word_search.threads.DbThread;
import com.meldavio.word_search.utils.AdsUtil;
import com.meldavio.word_search.utils.CommonUtil;
import com.meldavio.word_search.utils.DialogUtil;

import java.util.ArrayList;

    public class MainActivity extends AppCompatActivity {
        /**
         * These bound views are null until ButterKnife.bind runs in onCreate, so nothing may touch
         * them before that call.
         */
        @BindView(R.id.rb_game_choose)
        RadioButton rbGameChoose;
        @BindView(R.id.rb_leadboard)
        RadioButton rbLeadboard;
        @BindView(R.id.rb_lexicon)
        RadioButton rbLexicon;
        @BindView(R.id.rb_recmmand)
        RadioButton rbRecmmand;
        @BindView(R.id.vg)
        RadioGroup vg;
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.ad_view)
        AdView adView;
        private FragmentManager fragmentManager;
        private GameChooseFragment gameChooseFragment;
        private LeardboardFragment leaderFragment;
        private LexiconFragment lexiconFragment;
        private View view;
        private AdView dialogAdView;
        private LayoutInflater layoutInflater;
        private Dialog dialog;
        /**
         * Used both as an activity result code and as a handler message code; either one detaches
         * the fragments and finishes the activity.
         */
        public static final int RESULE_EXIST = 13;
        /**
         * Created on a double back press and given the main handler.
         */
        MyDialog myDialog = null;
        /**
         * Counts back presses inside the current timeToBack window; the delayed check resets it to
         * 0.
         */
        private int num = 0;
        /**
         * The current worker; a started Thread cannot be started again, so each new request may
         * replace this reference.
         */
        private DbThread dbthread = null;
        private ViewPagerAdapter adapter;
        /**
         * Length in milliseconds of the double-back window; 2000 means two presses within two
         * seconds.
         */
        private int timeToBack = 2000;
        private ArrayList<Fragment> fragment;
        /**
         * Latest lexicon names; null until the first GET_LIST_FINISH arrives.
         */
        private ArrayList<String> arrayList = null;
        private RecommandFragment recommandFragment;
        private InterstitialAd mInterstitialAd;
        private  String logpath = "    MainAcitvity    ";

        /**
         * Created on the main thread with no looper argument, so it uses the main looper and every
         * case below runs on the UI thread.
         */
        public Handler handler = new Handler() {
            public void handleMessage(android.os.Message message) {
                switch (message.what) {
                    // list of lexicon names loaded
                    case DbThread.GET_LIST_FINISH:
                        // The size reply compares against this list, so a name list must arrive
                        // before any size list.
                        arrayList = (ArrayList<String>) message.obj;

                        if (arrayList.size() != 0) {
                            getListSize(arrayList);
                        }

                        break;
                    // lexicon import finished
                    case DbThread.INSERT_WORDS_FINISH:
                        Log.d("tag", "insert finish ");
                        break;
                    // sizes of the lexicons loaded
                    case DbThread.GET_LIST_SIZE_FINISH:
                        // Names and sizes are paired by index. For example, names ["a","b"] and
                        // sizes [10,3] become [["a","10"],["b","3"]]. If the counts differ,
                        // nothing is forwarded.
                        ArrayList<Integer> sizes = (ArrayList<Integer>) message.obj;

                        if (sizes.size() != 0 && arrayList.size() == sizes.size()) {
                            ArrayList<String[]> strings = new ArrayList<String[]>();
                            for (int i = 0; i < sizes.size(); i++) {
                                strings.add(new String[]{arrayList.get(i), sizes.get(i) + ""});
                            }
                            try {
                                Message message1 = lexiconHandler.obtainMessage();
                                message1.what = 2;
                                message1.obj = strings;
                                // Put at the front of the queue so the lexicon fragment handles
                                // the list before any messages already waiting.
                                lexiconHandler.sendMessageAtFrontOfQueue(message1);

                            } catch (AndroidRuntimeException e) {
                                Log.e("TAG", "main" + e.toString());
                            }
                        }

                        break;
                    case RESULE_EXIST:
                        disapathFragment();
                        finish();
                        break;
                }
            }
        };
        /**
         * Set in initFragment from the lexicon fragment; null until then.
         */
        private Handler lexiconHandler = null;
        private ViewPager.OnPageChangeListener onPageChangeListener = null;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The window pans rather than resizes when the soft keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            // Mode 0 is MODE_PRIVATE, so only this app can read the preference file.
            SharedPreferences preferences = getApplication().getSharedPreferences("userinfo", 0);
            // The flag is cleared and committed synchronously once the copy has succeeded, so the
            // database copy runs until one launch completes it. It runs on the main thread.
            boolean ish = preferences.getBoolean("first", true);

            // Short-circuit: the copy is attempted only while the flag is still true, and a failed
            // copy leaves the flag set so the next launch tries again.
            if (ish && initLexicon()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("first", false);
                editor.commit();
            }
            // After the copy, so that the database is first opened on the copied file.
            iniDate();

            // Needs the fragment list that iniDate creates; calling it before iniDate would throw
            // on the null list.
            ArrayList<Fragment> fragmentArrayList = initFragment();
            /**
             * getSupportFragmentManager()  :
             * 如果继承Activity 获取实例： getFragmentManager()
             * 如果继承 android.support.v4.app.FragmentActivity 获取实例：getSupportFragmentManager();
             */
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentArrayList);

            vp.setAdapter(adapter);
            // Order matters: initConnection installs the radio listener that initView's setChecked
            // relies on, and initView sets the inflater that initValue uses through getDialogView.
            initConnection();
            initView();
            initValue();

        }

        @Override
        protected void onStart() {
            super.onStart();

        }

        /**
         * Does not call super, so Back never closes the screen directly. The first press shows a
         * toast and schedules one check after timeToBack, and later presses only raise num. For
         * example, presses at 0 ms and 800 ms leave num at 2, so at 2000 ms MyDialog is shown; a
         * single press just resets num to 0.
         */
        @Override
        public void onBackPressed() {
            num = num + 1;
            if (num == 1) {
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.confirm_exist), Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (num >= 2) {
                            Log.d("mtag", logpath + "handle receive result exist");
                            Log.d("mtag", logpath + "key back ");
                            myDialog = new MyDialog(MainActivity.this, handler);
                            myDialog.show();
                            num = 0;
                        } else {
                            num = 0;
                        }
                    }
                }, timeToBack);
            }
        }

        /**
         * Each button first dismisses the exit dialog. Yes finishes the activity, More opens
         * MoreAppActivity with request code 0 (a RESULE_EXIST result from it closes this screen),
         * and No only dismisses.
         */
        public class MyOnClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {

                dialogDismiss();
                switch (v.getId()) {
                    case R.id.bt_yes:
                        finish();
                        break;
                    case R.id.bt_more:
                        Intent intent = new Intent(MainActivity.this, MoreAppActivity.class);
                        startActivityForResult(intent, 0);
                        break;
                }
            }

        }

        @Override
        protected void onResume() {
            super.onResume();
            // The banner follows the activity lifecycle, resuming and pausing with it.
            adView.resume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            adView.pause();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the result code is checked, so any child activity that returns RESULE_EXIST
            // closes this screen.
            if (resultCode == RESULE_EXIST) {
                Log.d("mtag", "double clic exist");
                disapathFragment();
                finish();

            }
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

        }

        @Override
        protected void onDestroy() {
            // Resources are released before super.onDestroy.
            exist();
            super.onDestroy();
        }

        private void exist() {
            Log.d("mtag", "exist systme");

            if (null != dbthread) {
                dbthread.closeAll();
            }
            fragmentManager = null;
            dialog = null;

            // A null token removes every pending message and the back-press runnable, so neither
            // runs after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            myDialog = null;
            if (null != dialogAdView) {
                dialogAdView.destroy();
                dialogAdView = null;
            }
            // Both banners are destroyed: the exit dialog's and the bound one.
            if (null != adView) {
                adView.destroy();
            }

        }

        /**
         * Returns the copy's success; onCreate clears the first-launch flag only when this returns
         * true.
         */
        public boolean initLexicon() {


            ImportDb importDb = new ImportDb(getApplicationContext());
            return importDb.copyDatabase();


        }


        /**
         * Creates the fragment list fresh and sets the double-back delay; the worker thread is
         * kept if it already exists.
         */
        private void iniDate() {
            // The thread is created only once here; initList and getListSize replace it once it has
            // been started.
            if (null == dbthread) {
                dbthread = new DbThread(handler, getApplicationContext());
            }
            fragmentManager = getSupportFragmentManager();
            timeToBack = 2000;
            fragment = new ArrayList<Fragment>();
        }


        /**
         * Runs after initConnection, so checking the first button, if it is not already checked,
         * also moves the pager to page 0 through the listener. It also sets up the interstitial
         * and banner ads through AdsUtil and caches the inflater that getDialogView needs.
         */
        protected void initView() {

            rbGameChoose.setChecked(true);
            mInterstitialAd = new InterstitialAd(this);
            AdsUtil.initTablePlaqueAd(mInterstitialAd);
            AdsUtil.setBannerAds(adView);
            layoutInflater = getLayoutInflater();
        }

        /**
         * Builds the exit dialog from the inflated view and sizes it to the screen's pixel width
         * and height.
         */
        protected void initValue() {

            getDialogView();
            dialog = DialogUtil.initDialog(this, view);
            DialogUtil.setLayoutParams(dialog, CommonUtil.getWidthPixels(this), CommonUtil
                    .getheightPixels(this));
        }

        /**
         * Inflates the exit layout with no parent, gives it its own banner, and sets a listener on
         * all three buttons. The view is also stored in the field that initValue reads.
         */
        public View getDialogView() {

            view = layoutInflater.inflate(R.layout.layout_dialog_exit, null);
            dialogAdView = view.findViewById(R.id.ad_view);
            AdsUtil.setBannerAds(dialogAdView);
            Button bt_yes = view.findViewById(R.id.bt_yes);
            Button bt_more = view.findViewById(R.id.bt_more);
            Button bt_no = view.findViewById(R.id.bt_no);
            bt_yes.setOnClickListener(new MyOnClickListener());
            bt_more.setOnClickListener(new MyOnClickListener());
            bt_no.setOnClickListener(new MyOnClickListener());
            return view;
        }

        /**
         * Does nothing when the dialog was never built or is not showing.
         */
        public void dialogDismiss() {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Keeps the radio buttons and the pager in sync in both directions, with page indices 0–3
         * matching the order in initFragment. When onPageSelected checks a button, the radio
         * listener asks for the page already shown, which ViewPager ignores, so the two listeners
         * do not loop.
         */
        private void initConnection() {
            vg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_game_choose:
                            vp.setCurrentItem(0);
                            break;
                        case R.id.rb_leadboard:
                            vp.setCurrentItem(1);
                            break;
                        case R.id.rb_lexicon:
                            vp.setCurrentItem(2);
                            break;

                        case R.id.rb_recmmand:
                            vp.setCurrentItem(3);
                            break;
                    }
                }
            });
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    // Logs on every scroll frame, so this output is frequent while the user
                    // swipes.
                    Log.d("tag", logpath + "on page scrolled position offset " + positionOffset + "  position  " + position);
                    scrollAtach(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            rbGameChoose.setChecked(true);
                            break;
                        case 1:
                            rbLeadboard.setChecked(true);

                            break;
                        case 2:
                            // The names are requested again on each visit to the lexicon page, so
                            // the list reflects the database at that moment.
                            initList();
                            rbLexicon.setChecked(true);
                            break;
                        case 3:
                            rbRecmmand.setChecked(true);

                            break;


                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        private void scrollAtach(int position, float positionOffset) {

        }


        /**
         * The order of adds sets each fragment's page index. The lexicon fragment gets callbacks
         * that hide or show the banner.
         */
        private ArrayList<Fragment> initFragment() {

            gameChooseFragment = new GameChooseFragment();
            fragment.add(gameChooseFragment);

            leaderFragment = new LeardboardFragment();
            leaderFragment.setContext(getApplicationContext());
            fragment.add(leaderFragment);


            lexiconFragment = new LexiconFragment();
            lexiconFragment.setDealAdv(new LexiconFragment.IdealAdv() {
                @Override
                public void hide() {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void show() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
            fragment.add(lexiconFragment);

            // Taken right after the fragment is created. The size reply in the main handler sends
            // to it, so it must be set before any size list arrives.
            lexiconHandler = lexiconFragment.getHandler();

            recommandFragment = new RecommandFragment();
            fragment.add(recommandFragment);
            return fragment;

        }


        /**
         * Starts the first step of the names-then-sizes chain; the reply arrives in the main
         * handler as GET_LIST_FINISH.
         */
        private void initList() {

            // request the list of lexicon names
            Intent intent = new Intent();
            // GET_LIST with the extra "name" forms the request handed to DbThread.
            intent.setFlags(DbThread.GET_LIST);
            intent.putExtra("name", "1");
            // A Thread can be started only once, so a started thread, running or finished, is
            // replaced; a running one finishes its own request.
            if (dbthread.getState() != Thread.State.NEW) {
                dbthread = new DbThread(handler, getApplicationContext());
            }
            try {
                dbthread.setIntent(intent);
                dbthread.start();
            } catch (IllegalThreadStateException e) {
                Log.e("tag", logpath + "init list" + e);
            }

        }

        /**
         * Called from the handler only with a non-empty name list; the reply arrives as
         * GET_LIST_SIZE_FINISH.
         */
        private void getListSize(ArrayList<String> list) {
            // request the size of each lexicon
            Intent intent = new Intent();
            // GET_LIST_SIZE with the "names" list forms the size request handed to DbThread.
            intent.setFlags(DbThread.GET_LIST_SIZE);
            intent.putExtra("names", list);
            // The thread that sent the names may not have ended yet.
            if (dbthread.getState() != Thread.State.NEW) {
                dbthread = new DbThread(handler, getApplicationContext());
            }
            try {
                dbthread.setIntent(intent);
                dbthread.start();
            } catch (IllegalThreadStateException e) {
                Log.e("tag", logpath + "get ListSize" + e);
            }

        }


        /**
         * Detaches all four fragments in one transaction and clears their fields, so a repeated
         * call commits an empty transaction.
         */
        private void disapathFragment() {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (null != gameChooseFragment) {
                ft.detach(gameChooseFragment);
                gameChooseFragment = null;
            }
            if (null != leaderFragment) {
                ft.detach(leaderFragment);
                leaderFragment = null;
            }
            if (null != lexiconFragment) {
                ft.detach(lexiconFragment);
                lexiconFragment = null;
            }
            if (null != recommandFragment) {
                ft.detach(recommandFragment);
                recommandFragment = null;
            }
            ft.commit();
        }


    }
