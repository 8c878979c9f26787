/*
 * Plays one local audio file at a time for a row of CheckVodioAdapter and keeps that row's play
 * icon, seek bar and time labels in step with playback. One shared instance holds a MediaPlayer, a
 * Timer polling the position every 10 ms, and the row that was passed to playAudio when the player
 * was created. playAudio either creates and prepares a player or resumes an existing one, and
 * pauseAudio stops the timer and pauses. cancel, or the end of the file, releases the player so
 * the next playAudio starts afresh. The context given on first creation must be an Activity, since
 * the timer posts label updates through runOnUiThread.
 */
package com.selnorex.gzprocuratorate.adapter.checkvodio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.utils.Calculate;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放或暂停音频类(单例模式)
 */
public class AudioPaly {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 创建AudioPaly类对象
     */
    private  static  AudioPaly audioPaly = null;
    /**
     * 记录之前显示的ViewHolder
     */
    private CheckVodioAdapter.ViewHolder lastViewHolder;
    /**
     * 当前的viewHolder
     */
    private CheckVodioAdapter.ViewHolder nowViewHolder;
    /**
     * MediaPlayer对象
     */
    private MediaPlayer mediaPlayer;
    /**
     * 计时器
     */
    private Timer mTimer;
    /**
     * 计时器任务
     */
    private TimerTask mTimerTask;

    /**
     * 是否进度条是否拖动的标示
     */
    private boolean isChanging=false;//互斥变量，防止定时器与SeekBar拖动时进度冲突

    /**
     * 设置进度条是否正在被拖动
     * @param isChanging 进度条是否正在被拖动
     */
    public void setIsChanging(boolean isChanging){
        this.isChanging = isChanging;
    }

    /**
     * 单例模式下创建AudioPaly对象
     * @param mContext 上下文
     * @return AudioPaly对象
     */
    public  static  AudioPaly getAudioPaly(Context mContext){
        // Only the first call's context is stored. Later calls get the same instance whatever
        // context they pass.
        if(audioPaly==null){
            audioPaly = new AudioPaly(mContext);
        }
        return audioPaly;
    }

    /**
     * 构造方法
     * @param mContext 上下文
     */
    private  AudioPaly(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * 判断音频是否在播放的方法
     * @return 播放返回true，否则false
     */
    public boolean isPlaying(){
         return mediaPlayer!=null&&mediaPlayer.isPlaying();
    }

    /**
     * 播放音频
     *
     * @param resource       音频文件的路径
     * @param finalViewHolder 当前获取用户选择的viewHolder对象
     */
    public void playAudio(final CheckVodioAdapter.ViewHolder finalViewHolder, String resource){

        /**
         * 标识是否已经创建创建了MediaPlay对象了
         */
        boolean createState = false;

        if(mediaPlayer==null) {
            MyLogUtil.i(AudioPaly.class, "AudioPaly被创建！,音频路径为：" + resource);
            // The row is recorded only when a new player is made. Resuming a paused player keeps
            // updating the row it started on, not finalViewHolder.
            lastViewHolder=finalViewHolder;
            mediaPlayer = createLocalMp3(resource);
            if(mediaPlayer==null){
                return;
            }
            createState=true;
        }

        // At the natural end, the icon reverts, polling stops and the player is released and
        // nulled. The next playAudio therefore goes back through createLocalMp3 and prepare.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                lastViewHolder.checkVoiceImg.setBackgroundResource(R.mipmap.play_icon);
                if(mTimer!=null){
                    mTimer.cancel();
                    mTimer = null;
                    mTimerTask=null;
                }
                mediaPlayer.release();
                mediaPlayer=null;
                MyLogUtil.i(CheckVodioAdapter.class, "资源已经被释放了");
            }
        });

        try {
            // A resumed player is already prepared, and calling prepare on a started or paused
            // MediaPlayer throws IllegalStateException.
            if(createState) {
                mediaPlayer.prepare();
            }
            MyLogUtil.i(CheckVodioAdapter.class,"音频的时长："+mediaPlayer.getDuration());
            // Duration is in milliseconds, so the seek bar works in milliseconds too and its
            // progress can be handed straight to setSeekTo.
            lastViewHolder.seekBar.setMax(mediaPlayer.getDuration());//设置SeekBar的最大值――主要是设定文件的时间总长,在播放前
            lastViewHolder.maxProgress.setText(new Calculate().transformMMSS(mediaPlayer.getDuration()));//显示音频的总时长
            // A fresh Timer is made on every call because pauseAudio cancels the previous one, and
            // a cancelled Timer cannot schedule again.
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // While the user drags the thumb, polling skips its update so the timer does
                    // not pull the thumb back under the finger.
                    if (isChanging){
                        return;
                    }
                    // Copying the field to a local keeps the null check and the call on the same
                    // object, even if the completion listener clears the field on another thread.
                    MediaPlayer player = mediaPlayer;
                    if(player!=null){
                        try {
                            lastViewHolder.seekBar.setProgress(player.getCurrentPosition());//实时获取当前播放的位置
                        } catch (IllegalStateException e) {
                            return;
                        }
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //立即执行显示当前播放进度
                            if(mediaPlayer!=null){
                                lastViewHolder.progress.setText(new Calculate().transformMMSS(mediaPlayer.getCurrentPosition()));
                            }
                        }
                    });
                }
            };
            if (mTimer!=null&&mTimerTask != null){
                mTimer.schedule(mTimerTask,0,10);
            }

            mediaPlayer.start();
            lastViewHolder.checkVoiceImg.setBackgroundResource(R.mipmap.pause_icon);

        } catch (IllegalStateException e) {
            // Failures are printed and the icon is left as it was; a failed prepare also drops the player.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if(mediaPlayer!=null){
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }
    }

    /**
     * 暂停音频
     */
    public void pauseAudio(){
        if(mediaPlayer!=null){
            // Relies on playAudio having created the timer and task whenever a player exists. The
            // cancelled objects stay in the fields until the next playAudio replaces them.
            mTimer.cancel();
            mTimerTask.cancel();
            mediaPlayer.pause();
            lastViewHolder.checkVoiceImg.setBackgroundResource(R.mipmap.play_icon);
        }
    }

    /**
     * 设置当前音频播放的位置
     * @param seekTo 当前期望音频的位置
     */
    public void setSeekTo(int seekTo) {
        if(mediaPlayer!=null){
            mediaPlayer.seekTo(seekTo);
        }
    }

    /**
     * 退出时释放Mediaplay对象资源，关闭定时器和定时器任务
     */
    public void cancel(){
        if(mTimer!=null){
            mTimer.cancel();
            mTimerTask.cancel();
            mTimer = null;
            mTimerTask=null;
        }

        if(mediaPlayer!=null){
            mediaPlayer.release();// 将播放器资源释放
            mediaPlayer=null;
        }
        // Reads lastViewHolder unconditionally, so a playAudio that created a player must have run
        // at least once before cancel.
        lastViewHolder.checkVoiceImg.setBackgroundResource(R.mipmap.play_icon);
        MyLogUtil.i(CheckVodioAdapter.class, "资源已经被释放了");
    }

    /**
     * 读取本地音频的返回需要播放的音频文件
     *
     * @param fileUrl 文件路径
     * @return 返回需要播放的MP3文件
     */
    private MediaPlayer createLocalMp3(String fileUrl) {
        // A null path returns null. A failed setDataSource is logged, the player is released and
        // null is returned.
        MediaPlayer mediaPlayer = null;
        if (fileUrl == null) {
            MyLogUtil.i(AudioPaly.class, "文件路径不能为空");
        } else {

            mediaPlayer = new MediaPlayer();
            /**
             * 必须创建可以播放Mp3的MediaPlayer对象
             */
            try {
                MyLogUtil.i(AudioPaly.class,"当前播放的音频路径为："+fileUrl);
                mediaPlayer.setDataSource(fileUrl);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        return mediaPlayer;
    }
}
