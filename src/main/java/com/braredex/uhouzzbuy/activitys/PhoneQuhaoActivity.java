/*
 * Shows the entries read from the country_quhao.json asset as a list and posts the tapped entry as
 * a QuHaoEvent before closing. initData parses the asset into quHaoData, and initView hands its
 * list to MyAdapter. MyAdapter sorts the list by the name for the current language, records runs
 * of entries that share a first letter, and pins seven entries under a hot header at the top.
 * getView and the side letter bar both depend on those run lengths: getView uses them to decide
 * which rows show a header, and the letter bar uses them to turn a touched letter into a list
 * position.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MyHotLetterListView;
import com.braredex.uhouzzbuy.views.OnTouchingLetterChangedListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PhoneQuhaoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.listView)
    ListView listView;
    @Override
    public void onClick(View v) {

    }


    @BindView(R.id.cityLetterListView)
    MyHotLetterListView cityLetterListView;
    @Override
    protected int getLayoudId() {
        return R.layout.activity_phone_quhao;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    MyAdapter myAdapter;

    public ArrayList<String> firstLetter;
    public QuHaoData quHaoData;

    /**
     * Optional int extra "type". It stays 0 when absent, and only a non-zero value is copied into
     * the posted event.
     */
    public int type;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }
        firstLetter = new ArrayList<String>();
        InputStream is = null;
        try {
            is = getAssets().open("country_quhao.json", AssetManager.ACCESS_UNKNOWN);
            // The buffer is sized from available(), and new String(buffer) decodes it with the
            // platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String json = new String(buffer);
            StringReader stringReader = new StringReader(json);
            Gson gson = new Gson();
            quHaoData = gson.fromJson(stringReader, QuHaoData.class);

        } catch (IOException e) {
            // On a read failure quHaoData stays null and only the stack trace is printed.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released whether or not reading succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public String getTitleString() {
        return getString(R.string.select_quhao);
    }

    @Override
    public void initView() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same country_code is saved under both preference keys.
                SPUtils.getInstance().put("phoneQuhao", myAdapter.quhaoList.get(position).country_code);
                SPUtils.getInstance().put("phoneQuhaoTag", myAdapter.quhaoList.get(position).country_code);
                QuHaoEvent quHaoEvent = new QuHaoEvent();
                quHaoEvent.listEntity = myAdapter.quhaoList.get(position);
                // This writes the English name into the list entry itself, so the receiver reads
                // the display name from country_name_cn in either language.
                if (!MyConstants.isZh) {
                    quHaoEvent.listEntity.country_name_cn = quHaoEvent.listEntity.country_name_en;
                }
                if (type != 0) {
                    quHaoEvent.type = type;
                }
                mEventBus.post(quHaoEvent);
                // The event is posted before finish, so the caller's label is updated as this
                // screen closes.
                finish();
            }
        });


        myAdapter = new MyAdapter();
        // quhaoList becomes the same list object as quHaoData.list, so the sort and the pinned
        // inserts change quHaoData too.
        myAdapter.setData(quHaoData.list);
        listView.setAdapter(myAdapter);
        // Sidebar labels. A label only scrolls the list if some run in firstLetterNum carries the
        // same text, so "#" does nothing unless a run with that header exists.
        String letters[] = {"#",getString(R.string.hot),"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S"
                ,"T","U","V","W","X","Y","Z"};
        cityLetterListView.setB(letters);
        cityLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    public void firstRequest(int requestType) {

    }

    class MyAdapter extends BaseAdapter {

        /**
         * Holds the sorted entries with the seven pinned ones at the front; ListView rows map to
         * it one to one.
         */
        public List<QuHaoData.ListEntity> quhaoList;
        /**
         * Consecutive runs in quhaoList order. Once the hot run is added, their lengths add up to
         * quhaoList.size().
         */
        public ArrayList<FirstLetterData> firstLetterNum ;

        /**
         * One header: its label and how many rows follow it before the next header starts.
         */
        class FirstLetterData {
            String firstLetter;
            int firstLetterNum;

            public FirstLetterData(String firstLetter, int firstLetterNum) {
                this.firstLetter = firstLetter;
                this.firstLetterNum = firstLetterNum;
            }
        }

        public void setData(List<QuHaoData.ListEntity> list) {
            this.quhaoList = list;;
            firstLetterNum = new ArrayList<FirstLetterData>();
            // Names are compared with a Chinese or an English Collator depending on
            // MyConstants.isZh, which puts names with the same first letter next to each other for
            // the run count below.
            Collections.sort(quhaoList, new Comparator<QuHaoData.ListEntity>() {
                public int compare(QuHaoData.ListEntity obj1, QuHaoData.ListEntity obj2) {
                    if (MyConstants.isZh) {
                        Collator instance = Collator.getInstance(Locale.CHINESE);
                        return instance.compare(obj1.country_name_cn, obj2.country_name_cn);
                    } else {
                        Collator instance = Collator.getInstance(Locale.ENGLISH);
                        return instance.compare(obj1.country_name_en, obj2.country_name_en);
                    }
                }
            });

            // '1' is only a starting marker; unless the first name begins with '1', the first
            // entry opens a new run.
            Character c11 = '1';
            for (QuHaoData.ListEntity stringEntity : quhaoList) {
                String s;
                if (MyConstants.isZh) {
                    // In Chinese mode the first character goes through StringUtils.getFirstLetter.
                    // In English mode it is lowercased here and uppercased again for the header
                    // label.
                    s = StringUtils.getFirstLetter(stringEntity.country_name_cn.substring(0, 1));
                } else {
                    s = stringEntity.country_name_en.substring(0, 1).toLowerCase();
                }

                Character c = s.charAt(0);
                // A changed first letter opens a new run of length 1, and an equal one lengthens
                // the last run. For example, the sorted names "Albania", "Algeria", "Belgium" give
                // the runs ("A", 2) and ("B", 1).
                if (!c11.equals(c)) {
                    c11 = c;
                    firstLetterNum.add(new FirstLetterData(String.valueOf(c).toUpperCase(), 1));
                } else {
                    firstLetterNum.get(firstLetterNum.size() - 1).firstLetterNum++;
                }
            }

            // Popular regions pinned at the top under the "hot" header
            quhaoList.add(0, new QuHaoData.ListEntity(100127, "+64", "New Zealand","新西兰", "NZ"));
            // Each insert goes to index 0, so the pinned rows end up in the reverse of their
            // listed order, from the JP entry at the top to the NZ entry. These rows are added
            // after sorting and grouping, so they are not sorted.
            quhaoList.add(0, new QuHaoData.ListEntity(100037, "+1", "Canada", "加拿大","CA"));
            quhaoList.add(0, new QuHaoData.ListEntity(100016, "+61", "Australia","澳大利亚", "AU"));
            quhaoList.add(0, new QuHaoData.ListEntity(100187, "+44", "United Kiongdom", "英国","GB"));
            quhaoList.add(0, new QuHaoData.ListEntity(100188, "+1","United States of America","美国", "US"));
            quhaoList.add(0, new QuHaoData.ListEntity(100042, "+86","China","中国", "CN"));
            quhaoList.add(0, new QuHaoData.ListEntity(100088, "+81", "Japan","日本", "JP"));
            // The hot run length of 7 must equal the number of inserts above, or every header
            // after it lands on the wrong row.
            firstLetterNum.add(0, new FirstLetterData(getString(R.string.hot), 7));
        }

        @Override
        public int getCount() {
            // Includes the seven pinned rows.
            return quhaoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. The holder is kept in the view's tag, so the view lookups run
            // only once for each inflated row.
            if (convertView==null) {
                convertView=View.inflate(parent.getContext(), R.layout.me_city_list_item, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            if (MyConstants.isZh) {
                holder.name.setText(quhaoList.get(position).country_name_cn + "(" + quhaoList.get(position).country_code + ")");
            } else {
                holder.name.setText(quhaoList.get(position).country_name_en + "(" + quhaoList.get(position).country_code + ")");
            }
            // Both extra views are hidden first, because a recycled row may still show a header
            // from its previous position.
            holder.dingweiTxt.setVisibility(View.GONE);
            holder.alpha.setVisibility(View.GONE);
            int positionNum = 0;
            // Walks the runs and adds up their lengths; a header shows only at the row where a run
            // starts. With the runs (hot, 7), ("A", 2) and ("B", 1), rows 0, 7 and 9 get headers.
            for (FirstLetterData dataEntity : firstLetterNum) {
                if (position == positionNum) {
                    holder.alpha.setText(dataEntity.firstLetter);
                    holder.alpha.setVisibility(View.VISIBLE);
                    break;
                }
                positionNum += dataEntity.firstLetterNum;
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.alpha)
            TextView alpha;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.dingwei_txt)
            TextView dingweiTxt;

            /**
             * ButterKnife.bind fills the three fields from the row view through
             * PhoneQuhaoActivity$MyAdapter$ViewHolder_ViewBinding.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }

    private class LetterListViewListener implements OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {

            // If several runs share the touched label, the last match wins, because the loop
            // doesn't stop at the first one.
            int index = -1;
            for (int i = 0; i < myAdapter.firstLetterNum.size(); i++) {

                if (myAdapter.firstLetterNum.get(i).firstLetter.equals(s)) {
                    index = i;
                }
            }

            // The target row is the total length of all runs before the match, so touching "B"
            // with the runs above gives 7 + 2 = 9. A label with no match leaves the list where it
            // is.
            int position = 0;
            if (index >= 0) {
                for (int i = 0; i < index; i++) {
                    position += myAdapter.firstLetterNum.get(i).firstLetterNum;
                }
                listView.setSelection(position);
            }
        }

    }
}
