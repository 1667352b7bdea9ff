/*
 * Binds WXActivity.items, strings of "~~"-separated fields, to wx_item rows: field 3 is the time,
 * fields 5 and 4 the name, field 1 picks image or text. Image rows look up field 2 in
 * NetImageStore for a stored thumbnail path, recording unknown keys as not downloaded; text rows
 * show field 2. Every bind attaches an ItemClickListener to the image view.
 */
package cn.valvara.gartador.main;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;

import java.io.File;

final class WXItemAdapter extends BaseAdapter {

        final WXActivity activity;

        WXItemAdapter(WXActivity activity){
            super();
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.items.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when items move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder vh;
            // A null convertView means a new row: inflate it, find its four views once and keep
            // them in a holder stored as the view's tag.
            if(convertView==null){
              convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.wx_item,null);
              vh = new ItemViewHolder(this);
              vh.name = (TextView)convertView.findViewById(R.id.wxnew_item_name);
              vh.time = (TextView)convertView.findViewById(R.id.wxnew_item_time);
              vh.con = (TextView)convertView.findViewById(R.id.wxnew_item_con);
              vh.img = (ImageView)convertView.findViewById(R.id.wxnew_item_img);
              convertView.setTag(vh);
            }else{
                vh = (ItemViewHolder)convertView.getTag();
            }
            String item = activity.items.get(position);
            Log.d("wx", item);
            Log.d("wx", "---------------------------");
            // Each item needs at least six fields or ss[5] throws. For "a~~text~~hi~~09:00~~x~~u1"
            // the row shows time 09:00, name u1 followed by the unescaped x in parentheses, and
            // text hi.
            String[]ss = item.split("~~");
            vh.time.setText(ss[3]);
            vh.name.setText(ss[5]+"("+WXActivity.unescapeSymbols(ss[4])+")");
            if(ss[1].equals("image")){
                vh.con.setText("");
                vh.img.setVisibility(View.VISIBLE);
                String thumb = "未下载";
                // A store is opened for each image row bound and closed after the lookup, whether
                // or not it failed.
                NetImageStore nis = new NetImageStore(activity.getApplicationContext());
                nis.open();
                try{
                    Cursor c = nis.queryHave(ss[2]);
                    if(c.getCount()>0){
                        c.moveToNext();
                        // Only the first matching row's first column is used as the path.
                        thumb = c.getString(0);
                    }else{
                        thumb = "未下载";
                        //未下载过，将未下载状态写入数据库
                        nis.insertNotDownloaded(ss[2]);
                    }
                    c.close();
                }catch(Exception e){
                    // Any failure in the lookup leaves the not-downloaded marker, so the
                    // placeholder image is shown.
                    Log.e("blog", "err", e);
                    thumb = "未下载";
                }
                nis.close();
                File t;
                if(!thumb.equals("未下载")){
                    t = new File(thumb);
                    // A stored path whose file is missing also falls back to the placeholder.
                    if(t.exists()&&t.isFile()){
                        WXActivity.readFile(t);//查找本地文件
                        Bitmap bm = WXActivity.loadThumbnail(t.getPath());
                        vh.img.setImageBitmap(bm);
                    }else{
                        vh.img.setImageResource(R.drawable.pub_img);
                    }
                }else{
                    vh.img.setImageResource(R.drawable.pub_img);
                }
            }else{
                vh.img.setVisibility(View.GONE);
                vh.con.setText(WXActivity.unescapeSymbols(ss[2]));
            }
            // Set on text rows too, though their image view is gone and takes no clicks; the
            // listener is rebuilt on each bind, so it always carries the current position.
            vh.img.setOnClickListener(new ItemClickListener(this,position));
            return convertView;
        }
    }
