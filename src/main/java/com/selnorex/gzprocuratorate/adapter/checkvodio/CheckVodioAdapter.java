/*
 * Lists recorded audio items with their title and creation time, and plays each one through the
 * shared AudioPaly when its play button is tapped. An item with a local path is played or toggled
 * at once. An item without one is first downloaded into the audio folder on external storage, its
 * path is saved through CheckVoiceDao, and then it is played. The static audioPaly and
 * lastPlayPosition are shared by every adapter instance, and lay uses them to decide whether a tap
 * toggles the current item or switches to another. Items created today show only hours and
 * minutes, compared against the day captured when the adapter was built.
 */
package com.selnorex.gzprocuratorate.adapter.checkvodio;

import android.content.Context;
import android.os.Environment;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_propagating.CheckVoiceDao;
import com.selnorex.gzprocuratorate.entity.information_propagating.caseapply.CheckVoice;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 查看音频的列表数据适配器
 */
public class CheckVodioAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private  Context mContext;
    /**
     * 查看音频数据对象的集合
     */
    private List<CheckVoice> checkVoiceList;

    /**
     * 播放和暂停的功能类
     */
    public static AudioPaly audioPaly = null;
    /**
     * 数据库操作对象
     */
    private CheckVoiceDao dao;
    /**
     * 最近一次显示的列表项位置
     */
    private   static int playPosition = 0;
    /**
     * 记录之前点击过音频的位置索引
     */
    private   static int lastPlayPosition = 0;

    /**
     * 格式化时间对象
     */
    private SimpleDateFormat format;

    /**
     * 记录当前时间的时间
     */
    private String today;

    private  boolean Istart = false;

    /**
     * 用于更新数据库的数据对象
     */
    private CheckVoice mCkeckVoice;

    /**
     * 构造方法
     * @param mContext 上下文
     * @param checkVoiceList  查看音频数据对象的集合
     */
    public CheckVodioAdapter(Context mContext,List<CheckVoice> checkVoiceList) {
        this.mContext =  mContext;
        this.checkVoiceList = checkVoiceList;

        /**
         * 获取当前日期
         * 步骤：获取系统日期、初始化时间格式、时间格式化、字符串截取
         */
        if(format==null){
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        // today is fixed at construction, so an adapter kept past midnight still treats the
        // previous day as today.
        today =  format.format(new Date());

        // With the pattern yyyy年MM月dd日 HH:mm, characters 0 to 10 are the date part: four year
        // digits, the year sign, two month digits, the month sign, two day digits and the day
        // sign.
        today = today.substring(0,11);
        MyLogUtil.i(CheckVodioAdapter.class,"今天是："+today);
    }

    /**
     * 设置查看音频数据对象的集合
     * @param checkVoiceList 查看音频数据对象集合
     */
    public void setCheckVoiceList(List<CheckVoice> checkVoiceList) {
        this.checkVoiceList = checkVoiceList;
    }
    @Override
    public int getCount() {
        return checkVoiceList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {


        playPosition=position;

        // A new holder is built on every call, but it is replaced by the tagged holder when the
        // row is recycled.
        CheckVodioAdapter.ViewHolder viewHolder = new CheckVodioAdapter.ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if(convertView!=null){
            viewHolder = (CheckVodioAdapter.ViewHolder) convertView.getTag();
        }else{
            convertView = inflater.inflate(R.layout.check_audio_listview_item,null);

            viewHolder.checkVoiceImg = (ImageButton)convertView.findViewById(R.id.checkVoiceImg);
            viewHolder.progress = (TextView)convertView.findViewById(R.id.checkvoice_progress);//进度
            viewHolder.maxProgress = (TextView)convertView.findViewById(R.id.checkvoice_max_progress);//最大值
            viewHolder.voiceTital = (TextView) convertView.findViewById(R.id.checkVoiceTital);
            viewHolder.voiceDate =  (TextView) convertView.findViewById(R.id.checkVoiceDate);
            viewHolder.seekBar = (SeekBar)convertView.findViewById(R.id.checkvoice_seekbar);//播放滚动条
            convertView.setTag(viewHolder);
        }

        final ViewHolder finalViewHolder = viewHolder;
        CheckVoice mcheckVoice = checkVoiceList.get(position);
        viewHolder.voiceTital.setText(mcheckVoice.getVideoName());

        MyLogUtil.i(CheckVodioAdapter.class,"原始时间："+mcheckVoice.getCreateDate());

        /**
         * 初始化时间格式
         */
        if(format==null){
        format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        MyLogUtil.i(CheckVodioAdapter.class,"格式化后的时间："+format.format(mcheckVoice.getCreateDate()));
        /**
         * 判断记录创建时间是今天的时候，只显示小时和分钟
         */
        String day = format.format(mcheckVoice.getCreateDate());
        // Compares the same 11-character date prefix as today. When they match, characters 12 to
        // 16 are the HH:mm part after the space at index 11; otherwise the full string is shown.
        if(today.equals(day.substring(0,11))){
            viewHolder.voiceDate.setText(day.substring(12,17));
        }else{
            viewHolder.voiceDate.setText(day);
        }

        // A new listener is set on every bind, so a tap always acts on this position's record even
        // in a recycled row.
        viewHolder.checkVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a local path the item is played at once. Otherwise any current playback is
                // paused and released before the download starts.
                if(!TextUtils.isEmpty(mcheckVoice.getLocalPath())){
                    MyLogUtil.i(CheckVodioAdapter.class,"文件路径不为空");
                    lay(finalViewHolder,mcheckVoice,position);
                }else{

                    /**
                     * 判断是否已有音频播放器(播放中或已暂停),如有则暂停它,并释放资源
                     */
                    if(audioPaly!=null){
                        audioPaly.pauseAudio();
                        audioPaly.cancel();
                    }
                    MyLogUtil.i(CheckVodioAdapter.class,"文件路径为空");
                    // The download request carries only the id and name copied from the tapped
                    // record.
                    mCkeckVoice = new CheckVoice();
                    mCkeckVoice.setId(mcheckVoice.getId());

                    mCkeckVoice.setVideoName(mcheckVoice.getVideoName());

                    /**
                     * 音频下载
                     */
                    String audioFileUrl = Environment.getExternalStorageDirectory() + "/gzsj/audio/" + mcheckVoice.getVideoName()  + ".mp3";
                    // Canonical paths reject a name that resolves outside the audio folder, such
                    // as one containing ../. Such an item is only logged and nothing is
                    // downloaded.
                    if (isInsideFolder(new File(Environment.getExternalStorageDirectory() + "/gzsj/audio/"), new File(audioFileUrl))) {
                        new DownloadAudio(mContext, Constant.URL_HOST + "/gzvideo/app/querybyid.do", audioFileUrl, mCkeckVoice,
                                new DownloadAudio.DealWithData() {
                                    @Override
                                    public void customDealWithData(Object object) {
                                        MyLogUtil.i(CheckVodioAdapter.class,"文件下载成功");
                                        String path = (String)object;
                                        MyLogUtil.i(CheckVodioAdapter.class,"文件路径为："+path);

                                        // The saved path is set on the list record itself, so
                                        // later taps on this item take the local branch and do not
                                        // download again.
                                        mcheckVoice.setLocalPath(path);
                                        if(dao==null){
                                            dao = new CheckVoiceDao();
                                        }
                                        dao.update(mcheckVoice);
                                        // lastPlayPosition already equals this position by the
                                        // time the download returns. lay therefore takes the
                                        // same-position branch, finds the released player not
                                        // playing, and starts it.
                                        lay(finalViewHolder,mcheckVoice,position);
                                    }
                                });
                    } else {
                        MyLogUtil.i(CheckVodioAdapter.class,"文件路径无效："+audioFileUrl);
                    }
                }
                // In the local branch this runs after lay, so lay compares the tap against the
                // previous one; in the download branch it runs before the callback. The drag
                // listener below is attached only on a tap, so a never-tapped row's bar does not
                // seek.
                lastPlayPosition=position;

                /**
                 * 设定进度条改变监听事件
                 */
                finalViewHolder.seekBar.setOnSeekBarChangeListener(new MySeekbar(finalViewHolder.seekBar));
            }
        });
        return convertView;
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling folder whose name merely starts with the same
            // characters from passing the prefix test. An IOException counts as outside.
            return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Handles three cases. The first playback ever creates the shared player. A tap on the same
     * position as the last one toggles between pause and play. A tap on another position stops the
     * current audio before playing the new path.
     */
    private void lay(ViewHolder finalViewHolder,CheckVoice mcheckVoice,int position){
        /**
         * 播放音频
         */
        if(audioPaly==null){
            audioPaly = AudioPaly.getAudioPaly(mContext);
            audioPaly.playAudio(finalViewHolder,mcheckVoice.getLocalPath());
        }else if(lastPlayPosition==position){
            //是同一部音频
            if(audioPaly.isPlaying()){
                audioPaly.pauseAudio();
            }else{
                audioPaly.playAudio(finalViewHolder,mcheckVoice.getLocalPath());
            }
        }else{
            //是不同位置
            MyLogUtil.i(CheckVodioAdapter.class, "位置不同");
            audioPaly.pauseAudio();
            // cancel releases the player, so the following playAudio builds and prepares a new one
            // bound to finalViewHolder instead of resuming the old file.
            audioPaly.cancel();
            audioPaly.playAudio(finalViewHolder,mcheckVoice.getLocalPath());
        }
    }

    /**
     * Its package-private fields are read directly by AudioPaly, which updates the icon, seek bar
     * and both time labels of the row it plays.
     */
    public class ViewHolder{
        TextView voiceTital;//标题
        TextView voiceDate;//日期
        ImageButton checkVoiceImg;
        TextView progress;//进度
        TextView maxProgress;//最大值
        SeekBar seekBar;//播放滚动条
    }

    /**
     * 进度条改变监听事件
     */
    class MySeekbar implements SeekBar.OnSeekBarChangeListener{

        private SeekBar seekBar;

        private MediaPlayer mediaPlayer;

        /**
         * 构造方法
         *
         * @param seekBar 进度条对象
         */
        public MySeekbar(SeekBar seekBar) {
            this.seekBar = seekBar;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        /**
         * 当拖动条开始拖动的时候调用
         * @param seekBar 拖动条
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Raises the flag that makes AudioPaly's timer skip progress updates while the thumb
            // is held.
            if(audioPaly!=null){//启用互斥，让定时器停止更新进度
                audioPaly.setIsChanging(true);
            }
        }

        /**
         * 停止拖动的时候调用
         * @param seekBar 拖动条对象
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            /**
             * 拖动停止后，执行的动作
             */
            if(audioPaly!=null){
                // Progress is in milliseconds because AudioPaly sets the bar's maximum to the
                // duration. The flag is cleared only after the seek, so the timer's next read uses
                // the new position.
                audioPaly.setSeekTo(seekBar.getProgress());//播放到SeekBar当前的位置
                audioPaly.setIsChanging(false);
            }

        }
    }

}
