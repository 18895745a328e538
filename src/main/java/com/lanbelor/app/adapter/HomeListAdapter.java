/*
 * Binds a list of DataAd entries to a ListView, picking one of several row layouts for each entry
 * from its lotType. getItemViewType turns lotType into a type number. getView inflates the
 * matching layout, or reuses a recycled row of that type, and keeps the row's ImageViews in a
 * holder stored as a keyed tag. It then loads each sub-entry image with Glide and sets click
 * listeners that pass the row position and slot index to HomeFragment.adsDeal, along with the data
 * string given to the constructor. Rows whose sub-list size differs from the layout's slot count
 * are emptied through clearSlots. Types 1, 6, 7 and unmatched lotTypes bind nothing and yield an
 * empty View.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.bean.DataAd;
import com.lanbelor.app.fragment.home.HomeFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 首页ListView适配器
 */
public class HomeListAdapter extends BaseAdapter {

    /**
     * 信息模板
     */
    private List<DataAd> dataAdList;

    /**
     * Used to inflate every row layout and to start every Glide request, and passed as the first
     * argument of each adsDeal call. The adapter holds it for as long as the adapter lives.
     */
    private Context mContext;

    /**
     * Set once by the constructor and passed unchanged as the second argument of every adsDeal
     * call. Nothing else in the adapter reads it.
     */
    private String data ;


    //模板类型
    private static final int TYPE_ONE = 1;
    /**
     * Each constant equals the lotType text it is matched against in getItemViewType, so lotType
     * "2" gives TYPE_TWO. ListView only accepts types from 0 to getViewTypeCount() - 1, so adding
     * a type above 11 also means raising that count.
     */
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    private static final int TYPE_SIX = 6;
    private static final int TYPE_SEVEN = 7;
    private static final int TYPE_EIGHT = 8;
    private static final int TYPE_NINE = 9;
    private static final int TYPE_TEN = 10;
    private static final int TYPE_ELEVEN = 11;


    /**
     * 适配器的构造函数，把需要的参数传递进来
     *
     * @param dataAdList
     */
    public HomeListAdapter(List<DataAd> dataAdList, Context context,String data) {
        // Only the reference is stored. getCount and getView read this list on every call, so rows
        // show whatever the list holds when they are drawn.
        this.dataAdList = dataAdList;
        mContext = context;
        this.data =data;

    }

    /**
     * 返回模板的数量
     */
    @Override
    public int getCount() {

        // One row per DataAd. An empty list gives no rows. A null list throws here.
        return dataAdList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    /**
     * 返回所有的布局数（类型0到11）
     */
    @Override
    public int getViewTypeCount() {

        // Twelve slots cover 0 for unknown lotTypes plus 1 to 11. ListView keeps recycled rows in
        // a separate pool for each type, so the convertView passed to getView was built by the
        // same switch case. The holder lookups in getView depend on that.
        return 12;
    }

    /**
     * 根据lotType返回对应的布局类型，未知类型返回0
     */
    @Override
    public int getItemViewType(int position) {
        // Prefixing "" turns whatever getLotType returns into text, so a numeric or a String
        // lotType compares the same way. A null lotType becomes "null" and falls through to 0.
        // Matching uses exact equals, so "10" reaches TYPE_TEN and is not caught by the "1"
        // branch. For example, lotType 9 fails the checks for "1" to "8" and returns TYPE_NINE.
        return "1".equals("" + dataAdList.get(position).getLotType()) ? TYPE_ONE
                : "2".equals("" + dataAdList.get(position).getLotType()) ? TYPE_TWO
                : "3".equals("" + dataAdList.get(position).getLotType()) ? TYPE_THREE
                : "4".equals("" + dataAdList.get(position).getLotType()) ? TYPE_FOUR
                : "5".equals("" + dataAdList.get(position).getLotType()) ? TYPE_FIVE
                : "6".equals("" + dataAdList.get(position).getLotType()) ? TYPE_SIX
                : "7".equals("" + dataAdList.get(position).getLotType()) ? TYPE_SEVEN
                : "8".equals("" + dataAdList.get(position).getLotType()) ? TYPE_EIGHT
                : "9".equals("" + dataAdList.get(position).getLotType()) ? TYPE_NINE
                : "10".equals("" + dataAdList.get(position).getLotType()) ? TYPE_TEN
                : "11".equals("" + dataAdList.get(position).getLotType()) ? TYPE_ELEVEN
                : 0;
    }

    /**
     * Each handled case follows the same steps: inflate or reuse the layout, fetch its holder,
     * then either bind every slot or clear them all. The position index is the same as the row's
     * sub-list index that each click reports.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each of these is assigned only in its own case, and each is read only inside that case.
        // That satisfies Java's definite-assignment check even though the other holders stay
        // unassigned on a given call.
        final TypeTwoHolder typeTwoHolder;
        final TypeThreeHolder typeThreeHolder;
        final TypeFourHolder typeFourHolder;
        final TypeFiveHolder typeFiveHolder;
        final TypeEightHolder typeEightHolder;
        final TypeNineHolder typeNineHolder;
        final TypeTenHolder typeTenHolder;
        final TypeElevenHolder typeElevenHolder;
        // Type 0, for an unknown lotType, has no case here and goes straight to the empty-view
        // fallback after the switch.
        switch (getItemViewType(position)) {
            case TYPE_ONE:

                // Type one builds no row. convertView is passed through as is, or replaced by a
                // blank View after the switch when it is null.
                break;
            case TYPE_TWO:

                if (convertView == null) {
                    // Passing parent with attachToRoot false lets the layout's root layout
                    // attributes become layout params without adding the view to the parent.
                    // ListView adds the row itself.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_two, parent, false);
                    typeTwoHolder = new TypeTwoHolder();
                    typeTwoHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot2_1img);
                    typeTwoHolder.imageViewTwo = (ImageView) convertView.findViewById(R.id.home_lot2_2img);
                    typeTwoHolder.imageViewThree = (ImageView) convertView.findViewById(R.id.home_lot2_3img);
                    // A keyed tag must be a resource id. Using the layout id gives each layout its
                    // own key, so this holder is only found under the key of the layout that
                    // created it.
                    convertView.setTag(R.layout.home_lottype_two, typeTwoHolder);
                } else {
                    // Works because ListView recycles within a view type, so this view was
                    // inflated by this case and carries a tag under this key. If lotType changed
                    // for a position while rows were showing, a row from another layout could come
                    // here and get null.
                    typeTwoHolder = (TypeTwoHolder) convertView.getTag(R.layout.home_lottype_two);
                }

                // The three image slots read indexes 0, 1 and 2 of getList(), so loading and click
                // setup only run when the list holds exactly three entries. With any other count,
                // the slots are cleared of images and listeners instead.
                if (dataAdList.get(position).getList().size() == 3) {

                    // Glide shows holder_place while
                    // loading, caches on disk with DiskCacheStrategy.ALL, and fades the bitmap in
                    // over 500 ms.
                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTwoHolder.imageViewOne);

                    // Slot two takes sub-entry 1, and slot three below takes sub-entry 2. Slot
                    // order and list order must stay aligned, because the click index sent to
                    // adsDeal assumes it.
                    Glide.with(mContext).load(dataAdList.get(position).getList().get(1).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTwoHolder.imageViewTwo);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(2).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTwoHolder.imageViewThree);

                    // Listeners are set on every bind, replacing those left from the row this view
                    // showed before recycling. Each click sends the final position parameter, the
                    // slot index (here 0) and 101, so a click always reports the row that was last
                    // bound to this view.
                    typeTwoHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adsDeal call sits between the NBSEventTraceEngine enter and exit
                            // calls. Any new click handler here follows the same bracket.
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    typeTwoHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,1,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    typeTwoHolder.imageViewThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,2,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    // For example, a type-two row whose sub-list has 2 entries shows no images at
                    // all, not two out of three. Its old listeners are also removed, so a recycled
                    // slot cannot report a stale index.
                    clearSlots(typeTwoHolder.imageViewOne, typeTwoHolder.imageViewTwo, typeTwoHolder.imageViewThree);
                }


                break;
            // Type three is a single-image row tied to the layout home_lottype_three.
            case TYPE_THREE:

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_three, parent, false);
                    typeThreeHolder = new TypeThreeHolder();
                    typeThreeHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot3_1);
                    convertView.setTag(R.layout.home_lottype_three, typeThreeHolder);
                } else {
                    typeThreeHolder = (TypeThreeHolder) convertView.getTag(R.layout.home_lottype_three);
                }

                // The size must be exactly 1. An empty sub-list, or one with 2 or more entries,
                // clears the slot instead of showing the first image.
                if (dataAdList.get(position).getList().size() == 1) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeThreeHolder.imageViewOne);

                    typeThreeHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    // This also removes any image and listener left from an earlier type-three row
                    // that used this recycled view.
                    clearSlots(typeThreeHolder.imageViewOne);
                }


                break;
            // Type four has three slots and follows the same pattern as type two, on the layout
            // home_lottype_four.
            case TYPE_FOUR:

                if (convertView == null) {
                    // This inflates with a null root, so the root element's layout attributes are
                    // not turned into layout params here. ListView then gives the row default
                    // params when it adds it.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_four, null);
                    typeFourHolder = new TypeFourHolder();
                    typeFourHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.lottype4_1);
                    typeFourHolder.imageViewTwo = (ImageView) convertView.findViewById(R.id.lottype4_2);
                    typeFourHolder.imageViewThree = (ImageView) convertView.findViewById(R.id.lottype4_3);
                    convertView.setTag(R.layout.home_lottype_four, typeFourHolder);
                } else {
                    typeFourHolder = (TypeFourHolder) convertView.getTag(R.layout.home_lottype_four);
                }

                // Index 0 goes to imageViewOne, 1 to imageViewTwo and 2 to imageViewThree, and the
                // same indexes are sent on click.
                if (dataAdList.get(position).getList().size() == 3) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeFourHolder.imageViewOne);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(1).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeFourHolder.imageViewTwo);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(2).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeFourHolder.imageViewThree);

                    typeFourHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    // Slot index 1 matches getList().get(1), which was loaded into imageViewTwo
                    // above.
                    typeFourHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,1,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    // Slot index 2 matches the third sub-entry, the last one allowed by the size
                    // check of 3.
                    typeFourHolder.imageViewThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,2,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    clearSlots(typeFourHolder.imageViewOne, typeFourHolder.imageViewTwo, typeFourHolder.imageViewThree);
                }
                break;
            // Type five has three slots, like types two and four, on the layout home_lottype_five,
            // with its holder keyed by that layout id.
            case TYPE_FIVE:

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_five, null);
                    typeFiveHolder = new TypeFiveHolder();
                    typeFiveHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot5_1);
                    typeFiveHolder.imageViewTwo = (ImageView) convertView.findViewById(R.id.home_lot5_2);
                    typeFiveHolder.imageViewThree = (ImageView) convertView.findViewById(R.id.home_lot5_3);

                    convertView.setTag(R.layout.home_lottype_five, typeFiveHolder);

                } else {
                    typeFiveHolder = (TypeFiveHolder) convertView.getTag(R.layout.home_lottype_five);
                }

                // Exactly three sub-entries are needed. Any other count leaves all three slots
                // empty.
                if (dataAdList.get(position).getList().size() == 3) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeFiveHolder.imageViewOne);


                    Glide.with(mContext).load(dataAdList.get(position).getList().get(1).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeFiveHolder.imageViewTwo);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(2).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeFiveHolder.imageViewThree);

                    typeFiveHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    typeFiveHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,1,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    typeFiveHolder.imageViewThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,2,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    clearSlots(typeFiveHolder.imageViewOne, typeFiveHolder.imageViewTwo, typeFiveHolder.imageViewThree);
                }


                break;
            // Type six builds no row and returns the passed convertView, or a blank View when none
            // was recycled.
            case TYPE_SIX:

                break;
            // Type seven behaves like type six: no layout, no holder and no click handling.
            case TYPE_SEVEN:

                break;
            // Type eight uses the layout home_lottype_new_one. That layout's id is also the tag
            // key, so getTag below must use the same id.
            case TYPE_EIGHT:

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_new_one, null);
                    typeEightHolder = new TypeEightHolder();
                    typeEightHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot8_1);
                    typeEightHolder.imageViewTwo = (ImageView) convertView.findViewById(R.id.home_lot8_2);
                    typeEightHolder.imageViewThree = (ImageView) convertView.findViewById(R.id.home_lot8_3);

                    convertView.setTag(R.layout.home_lottype_new_one, typeEightHolder);

                } else {
                    typeEightHolder = (TypeEightHolder) convertView.getTag(R.layout.home_lottype_new_one);
                }

                // The same three-slot rule as types two, four and five: indexes 0 to 2 load and
                // click only when the sub-list size is 3.
                if (dataAdList.get(position).getList().size() == 3) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeEightHolder.imageViewOne);


                    Glide.with(mContext).load(dataAdList.get(position).getList().get(1).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeEightHolder.imageViewTwo);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(2).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeEightHolder.imageViewThree);

                    typeEightHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    typeEightHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,1,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    typeEightHolder.imageViewThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,2,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    clearSlots(typeEightHolder.imageViewOne, typeEightHolder.imageViewTwo, typeEightHolder.imageViewThree);
                }
                break;
            // Type nine is a two-slot row, with the holder stored under the key home_lottype_nine.
            case TYPE_NINE:

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_nine, null);
                    typeNineHolder = new TypeNineHolder();
                    typeNineHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot10_1);
                    typeNineHolder.imageViewTwo = (ImageView) convertView.findViewById(R.id.home_lot10_2);


                    convertView.setTag(R.layout.home_lottype_nine, typeNineHolder);

                } else {
                    typeNineHolder = (TypeNineHolder) convertView.getTag(R.layout.home_lottype_nine);
                }

                // Requires exactly two sub-entries, which fill indexes 0 and 1. A list of 3 clears
                // both slots instead of showing the first two.
                if (dataAdList.get(position).getList().size() == 2) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeNineHolder.imageViewOne);


                    Glide.with(mContext).load(dataAdList.get(position).getList().get(1).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeNineHolder.imageViewTwo);


                    typeNineHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    // Index 1 is the highest slot index for this row type.
                    typeNineHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,1,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                } else {
                    clearSlots(typeNineHolder.imageViewOne, typeNineHolder.imageViewTwo);
                }
                break;
            // Type ten is the only four-slot row. Its layout is home_lottype_new_two, which also
            // serves as the tag key.
            case TYPE_TEN:

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_new_two, null);
                    typeTenHolder = new TypeTenHolder();
                    typeTenHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot9_1);
                    typeTenHolder.imageViewTwo = (ImageView) convertView.findViewById(R.id.home_lot9_2);
                    typeTenHolder.imageViewThree = (ImageView) convertView.findViewById(R.id.home_lot9_3);
                    typeTenHolder.imageViewFour = (ImageView) convertView.findViewById(R.id.home_lot9_4);

                    convertView.setTag(R.layout.home_lottype_new_two, typeTenHolder);

                } else {
                    typeTenHolder = (TypeTenHolder) convertView.getTag(R.layout.home_lottype_new_two);
                }

                // Exactly four sub-entries are needed. For example, a list of 3 leaves all four
                // slots empty and without listeners.
                if (dataAdList.get(position).getList().size() == 4) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTenHolder.imageViewOne);


                    Glide.with(mContext).load(dataAdList.get(position).getList().get(1).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTenHolder.imageViewTwo);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(2).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTenHolder.imageViewThree);

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(3).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeTenHolder.imageViewFour);

                    typeTenHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    typeTenHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,1,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    typeTenHolder.imageViewThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,2,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // The fourth slot sends index 3, matching getList().get(3) loaded into
                    // imageViewFour above.
                    typeTenHolder.imageViewFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,3,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    clearSlots(typeTenHolder.imageViewOne, typeTenHolder.imageViewTwo, typeTenHolder.imageViewThree, typeTenHolder.imageViewFour);
                }
                break;


            // Type eleven is a single-image row built from its own layout home_lottype_eleven.
            case TYPE_ELEVEN:

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_lottype_eleven, null);
                    typeElevenHolder = new TypeElevenHolder();
                    // findViewById searches only this freshly inflated tree, so sharing the id
                    // home_lot3_1 with the type-three layout does not mix the two up.
                    typeElevenHolder.imageViewOne = (ImageView) convertView.findViewById(R.id.home_lot3_1);
                    convertView.setTag(R.layout.home_lottype_eleven, typeElevenHolder);
                } else {
                    typeElevenHolder = (TypeElevenHolder) convertView.getTag(R.layout.home_lottype_eleven);
                }

                // As with type three, only a sub-list of exactly one entry is shown. Any other
                // size clears the slot.
                if (dataAdList.get(position).getList().size() == 1) {

                    Glide.with(mContext).load(dataAdList.get(position).getList().get(0).getImg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_place)
                            .crossFade(500)
                            .into(typeElevenHolder.imageViewOne);

                    typeElevenHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            HomeFragment.adsDeal(mContext,data,position,0,101);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    clearSlots(typeElevenHolder.imageViewOne);
                }

                break;
        }
        // This returns the inflated or recycled row, or an empty view for cases that build none.
        if (convertView == null) {
            // A new View has no tag. The blank row is rebuilt on each call for these types
            // whenever no recycled view was passed.
            convertView = new View(mContext);
        }
        return convertView;

    }

    /**
     * Resets each given slot to blank with no click handling. Glide.clear runs first, which
     * cancels any load still tied to the view, so a slow request from the row this view showed
     * earlier cannot put an image back after it is nulled. The listener is removed so a tap cannot
     * report an old position or index. Called with no slots, the loop does nothing.
     */
    private void clearSlots(ImageView... slots) {
        for (ImageView slot : slots) {
            Glide.clear(slot);
            slot.setImageDrawable(null);
            slot.setOnClickListener(null);
        }
    }

    private class TypeOneHolder {


    }

    /**
     * Filled once when the type-two layout is inflated and reused on every rebind. imageViewOne,
     * imageViewTwo and imageViewThree take sub-list indexes 0, 1 and 2.
     */
    private class TypeTwoHolder {

        ImageView imageViewOne ;
        ImageView imageViewTwo ;
        ImageView imageViewThree ;

    }

    /**
     * Holds the single slot of the type-three layout, which takes sub-list index 0.
     */
    private class TypeThreeHolder {

        ImageView imageViewOne ;

    }


    /**
     * Three slots for the type-four layout, matched to sub-list indexes 0 to 2 in order.
     */
    private class TypeFourHolder {

        ImageView imageViewOne ;
        ImageView imageViewTwo ;
        ImageView imageViewThree ;

    }

    /**
     * Three slots for the type-five layout, found by the home_lot5 ids at inflation time.
     */
    private class TypeFiveHolder {

        ImageView imageViewOne ;
        ImageView imageViewTwo ;
        ImageView imageViewThree ;

    }

    private class TypeSixHolder {

    }

    private class TypeSevenHolder {

    }

    /**
     * Three slots for the layout home_lottype_new_one, used for type eight.
     */
    private class TypeEightHolder {

        ImageView imageViewOne ;
        ImageView imageViewTwo ;
        ImageView imageViewThree ;
    }

    /**
     * Two slots for the type-nine layout, matched to sub-list indexes 0 and 1.
     */
    public class TypeNineHolder {
        ImageView imageViewOne ;
        ImageView imageViewTwo ;

    }
    /**
     * The only holder with four slots. imageViewFour takes sub-list index 3.
     */
    public class TypeTenHolder {
        ImageView imageViewOne ;
        ImageView imageViewTwo ;
        ImageView imageViewThree ;
        ImageView imageViewFour ;

    }
    /**
     * Holds the one slot of the layout home_lottype_eleven, filled only when the sub-list has
     * exactly one entry.
     */
    public class TypeElevenHolder {
        ImageView imageViewOne ;

    }
}
