/*
 * Wraps the Baidu speech synthesizer so that text is spoken while audio focus is handled. The
 * constructor first copies the bundled model files from assets into a cache subdirectory. It then
 * configures and authorises the synthesizer with those copied paths, and finally fetches the
 * AudioManager. The order matters because initSynthesizer builds its model paths from
 * cacheDirPath, which prepareModelFiles sets. speak requests transient, duckable focus through the
 * shared focusListener before each utterance, releaseAudioFocus abandons it, and a permanent focus
 * loss stops synthesis. The listener callbacks only log progress and errors.
 */
package com.melvoria.housekeeper.utils.baidutts;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaiduTtsSpeaker implements SpeechSynthesizerListener{
    public  static final String LOG_TAG = "LOG_TAG";

    private SpeechSynthesizer synthesizer;
    private AudioManager audioManager;
    /**
     * Set once by prepareModelFiles, and only when still null; initSynthesizer joins it with the
     * model file names to point the engine at the copied files.
     */
    public String cacheDirPath;
    private static final String cacheDirName = "baiduTTS";
    /**
     * Used both as the asset name to read and as the file name of the copy under cacheDirPath.
     */
    private static final String textModelFile = "bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.2_20190710.dat";
    private static final String speechModelF7 = "bd_etts_common_speech_f7_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
    private static final String speechModelYyjw = "bd_etts_common_speech_yyjw_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
    private static final String appId  = "YOUR_APP_ID";
    private static final String apiKey = "YOUR_API_KEY";
    private static final String secretKey = "YOUR_SECRET_KEY";
    /**
     * Passed to the synthesizer as PARAM_AUTH_SN before authorisation.
     */
    public static final String authSn = "";
    public BaiduTtsSpeaker(Context context){
        prepareModelFiles(context);
        initSynthesizer(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void prepareModelFiles(Context context){
        if(cacheDirPath == null) {
            cacheDirPath = context.getCacheDir().toString() + "/" + cacheDirName;
        }
        // The directory must exist before FileOutputStream opens a target inside it, or the copy
        // fails with FileNotFoundException.
        ensureDirectory(cacheDirPath);
        // With rmIfExist false, a model is copied only when its target file is missing, so later
        // constructions reuse the files written by an earlier one.
        copyAssetToFile(context,false,speechModelF7,cacheDirPath + "/" + speechModelF7);
        copyAssetToFile(context, false, textModelFile, cacheDirPath + "/" + textModelFile);
    }

    private void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private void copyAssetToFile(Context context,boolean rmIfExist,String assetFileName,String trgFileName){
        File trgFile = new File(trgFileName);
        // Equivalent to rmIfExist || !trgFile.exists(): for example, false with an existing file
        // skips the copy, and false with a missing file copies it.
        if(rmIfExist || !rmIfExist && !trgFile.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open(assetFileName);
                fos = new FileOutputStream(trgFileName);
                byte[] buffer = new byte[1024];
                int size;
                // read returns -1 at end of stream, which ends the loop; a zero-length read just
                // writes nothing.
                while ((size = is.read(buffer,0,1024)) >= 0 ) {
                    fos.write(buffer,0,size);
                }
            }catch (FileNotFoundException e){
                e.printStackTrace();
            }catch (IOException e){
                e.printStackTrace();
            }finally {
                // Each stream is closed in its own try, so a failure closing the output still lets
                // the input be closed.
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(is != null){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void initSynthesizer(Context context)
    {
        synthesizer = SpeechSynthesizer.getInstance();
        //context 主Activity或Application的上下文
        synthesizer.setContext(context);
        // This object receives the synthesis and playback callbacks defined below.
        SpeechSynthesizerListener listener = this;
        synthesizer.setSpeechSynthesizerListener(listener);
        synthesizer.setApiKey(apiKey,secretKey);
        synthesizer.setAppId(appId);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, cacheDirPath + "/" + textModelFile);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, cacheDirPath + "/" + speechModelF7);
        // 发音人
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER,"0");

        // Volume, speed and pitch are passed to the SDK as strings.
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6.2");
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");

        synthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, authSn);
        // initTts runs only after online authorisation succeeds; on failure only a log line is
        // written, and speak does not check the outcome.
        if(synthesizer.auth(TtsMode.ONLINE).isSuccess()){
            LogUtils.e("授权成功");
            // The init result code is only logged, not acted on.
            int code = synthesizer.initTts(TtsMode.ONLINE);
            LogUtils.e("initTts code = " + code);
            synthesizer.setStereoVolume(1.0f,1.0f);
        }else{
            LogUtils.e("授权失败");
        }
    }

    /**
     * Forwards left and right channel volumes; synthesizer is assigned in the constructor, so this
     * relies on that having run.
     */
    public void setStereoVolume(float a,float b){
        synthesizer.setStereoVolume(a,b);
    }

    public void releaseAudioFocus(){
        // Abandons the same listener object that speak registered, so the focus request made there
        // is the one released.
        if(audioManager != null && focusListener != null) {
            LogUtils.e("主动释放焦点");
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public void speak(String text)
    {
        if(synthesizer != null){
            // text must be non-null, since contains is called on it directly.
            if(text.contains("旺铺")) {
                // replaceAll takes a regex, but the pattern has no metacharacters, so it replaces
                // literally: each occurrence gets the hint "(pu4)" appended for the synthesizer.
                text = text.replaceAll("旺铺", "旺铺(pu4)");
            }
            if(audioManager != null) {
                // The result of the focus request is ignored; speech starts whether or not focus
                // was granted.
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            }
            int ok = synthesizer.speak(text);
            LogUtils.e("speak = "  + ok);
        }
    }


    @Override
    public void onSynthesizeStart(String utteranceId) {
        LogUtils.e("合成开始:" + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int i, int engineType) {
        LogUtils.e("合成到达:" + i);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        LogUtils.e("合成结束:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        LogUtils.e("合成并播放开始:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int i) {
        LogUtils.e("合成播放进度变化:" + utteranceId + i);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        LogUtils.e("合成结束:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        LogUtils.e("合成失败:" + speechError.toString());
    }

    /**
     * As a field initialiser this is assigned before the constructor body runs, so it exists by
     * the time speak or releaseAudioFocus use it.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // A transient loss is only logged, so playback continues.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.e("暂时失去焦点");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.e("失去焦点");
                    // A permanent loss stops the current synthesis.
                    synthesizer.stop();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    //获得焦点
                    LogUtils.e("重新获得焦点");
                    break;
            }
        }
    };
}
