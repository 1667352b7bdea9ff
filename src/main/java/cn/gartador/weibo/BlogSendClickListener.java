/*
 * Handles the send button of the upload screen, choosing one of four actions by the activity's
 * mode. Mode 1 queues the text and image file on a shared static list for background upload. Mode
 * 2 posts a comment on a blog to the server, and mode 3 changes the user's card text on the server
 * and in stored config. Mode 4 publishes a status through the Weibo SDK, with or without a
 * picture. Empty input is rejected before any mode is checked, and the server modes run on new
 * threads that report back by posting this package's small Runnable classes to the activity's
 * handler.
 */
package cn.gartador.weibo;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.WyDao;
import cn.gartador.more.StatusPublisher;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.model.FileTarget;

final class BlogSendClickListener implements View.OnClickListener {
    final wyuploadActivity activity;

    BlogSendClickListener(wyuploadActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
	// Emptiness is checked on the raw input, before sanitizeText is applied further down.
	if (this.activity.contentInput.getText().length() > 0) {
	    if (this.activity.mode == 1) {
		try {
		    // Any exception from showing the dialog is swallowed so the send still goes ahead.
		    this.activity.progressDialog.show();
		} catch (Exception ex) {
		}

		FileTarget target = new FileTarget(wyuploadActivity.sanitizeText(this.activity.contentInput.getText().toString()), this.activity.imageFile, this.activity);
		// masterOffMessages is a static list on ReceiveMessage, so the queued target is held there
		// rather than by this screen; notifyUploadQueued is then called on the activity.
		ReceiveMessage.masterOffMessages.add(target);
		wyuploadActivity.notifyUploadQueued(this.activity);

		// The toast is posted rather than shown directly, so it appears after this click handler
		// returns.
		this.activity.handler.post(new SendingToastRunnable(this));
	    } else if (this.activity.mode == 2) {
		try {
		    this.activity.progressDialog.show();
		} catch (Exception ex) {
		}

		// The request runs off the main thread; its outcome comes back through the handler.
		new Thread() { public void run() {
		try {
		    String category = AppConfig.getCategory();
		    String blogidStr = String.valueOf(activity.blogId);
		    // Each value is encoded with CodeCipher.encodeOrNull and appended as a query fragment
		    // beginning with '&'; submitBlog receives it together with the action name and the
		    // category.
		    String uploadurl = "&blogid=" + CodeCipher.encodeOrNull(new StringBuilder(blogidStr).toString()) + "&objvest=" + CodeCipher.encodeOrNull(activity.objVest)
			    + "&comment=" + CodeCipher.encodeOrNull(wyuploadActivity.sanitizeText(activity.contentInput.getText().toString())) + "&paper="
			    + CodeCipher.encodeOrNull(AppConfig.getUnitName());
		    String result = ServerApi.submitBlog("uploadcomment", category, uploadurl, activity.getApplicationContext());
		    Log.d("TAG", "评论原始返回:" + result);
		    if (result != null) {
			// The reply is decoded before it is checked: text starting with OK is success, exactly
			// "timeout" is a timeout, and anything else is taken as a keyword rejection.
			result = CodeCipher.decode(result);
			Log.d("TAG", "评论返回:" + result);
			if (result.startsWith("OK")) {
			    WyDao wyDao = new WyDao(activity.getApplicationContext());
			    wyDao.open();
			    // The stored count becomes the team info comment count plus one, so "7" is saved
			    // as 8 for this blogId; a non-numeric count throws into the catch below.
			    wyDao.updateWyrequt(Integer.parseInt(AppConfig.getTeamInfo().getCommentCount()) + 1, activity.blogId);
			    wyDao.close();
			    // On success the dialog is dismissed and the screen is closed on the main thread.
			    activity.handler.post(new DismissProgressRunnable(BlogSendClickListener.this));
			} else if (result.equals("timeout")) {
			    activity.handler.post(new CommentTimeoutToast2(BlogSendClickListener.this));
			} else {
			    // The keyword is the second field of the reply split on '|', so a reply of "A|foo"
			    // shows foo.
			    activity.handler.post(new CommentKeywordFailToast(BlogSendClickListener.this, result.split("\\|")[1]));
			}
		    } else {
			// A null reply from submitBlog shows the generic send-failure toast.
			activity.handler.post(new CommentSendFailToast(BlogSendClickListener.this));
		    }
		} catch (Exception e) {
		    Log.e("blog", "err", e);
		    activity.handler.post(new CommentSendFailToast(BlogSendClickListener.this));
		}
		}}.start();
	    } else if (this.activity.mode == 3) {
		if (this.activity.contentInput.getText().toString().length() > 0) {
		    new Thread() { public void run() {
		    try {
			String category = AppConfig.getCategory();
			// The new card text is sent as the only parameter, paper, of a modblogger request.
			String uploadurl = "&paper=" + CodeCipher.encodeOrNull(wyuploadActivity.sanitizeText(activity.contentInput.getText().toString()));
			String result = ServerApi.submitBlog("modblogger", category, uploadurl, activity.getApplicationContext());
			Log.d("blog", "修改名片原始返回:" + result);
			if (result != null) {
			    result = CodeCipher.decode(result);
			    Log.d("blog", "修改名片返回:" + result);
			    if (result.startsWith("OK")) {
				// On OK the same sanitized text is stored both as the unit name and as the corp
				// info's paper, so later mode 2 comments send the updated card as their paper
				// parameter.
				AppConfig.setUnitName(wyuploadActivity.sanitizeText(activity.contentInput.getText().toString()));
				ChatMessage4 corpInfo = AppConfig.getCorpInfo();
				corpInfo.setPaper(wyuploadActivity.sanitizeText(activity.contentInput.getText().toString()));
				AppConfig.setCorpInfo(corpInfo);
				activity.finish();
			    } else {
				// A non-OK reply posts CardEditFailToast, and a thrown exception posts
				// CardEditErrorToast; both show the same message.
				activity.handler.post(new CardEditFailToast(BlogSendClickListener.this));
			    }
			}
		    } catch (Exception e) {
			Log.e("blog", "err", e);
			activity.handler.post(new CardEditErrorToast(BlogSendClickListener.this));
		    }
		    }}.start();
		} else {
		    Toast.makeText(this.activity.getApplicationContext(), "名片不能为空", Toast.LENGTH_SHORT).show();
		}
	    } else if (this.activity.mode == 4) {
		// Publishing needs a stored Weibo authorization; without one only a toast is shown.
		if (AppConfig.getWeiboAuth() != null) {
		    // Below 141 means at most 140 characters: 140 are sent, while 141 shows the limit
		    // toast.
		    if (this.activity.contentInput.getText().toString().length() < 141) {
			try {
			    this.activity.progressDialog.show();
			} catch (Exception ex) {
			}

			StatusPublisher statusPublisher = new StatusPublisher(AppConfig.getWeiboAuth());
			// Unlike the other modes, the text goes out unsanitized. With an image file, the
			// picture path is uploaded along with the text and ImageSendCallback gets the reply;
			// otherwise a text-only status reports to WeiboSendCallback.
			if (this.activity.imageFile != null) {
			    statusPublisher.uploadStatusWithPic(this.activity.contentInput.getText().toString(), this.activity.imageFile.getPath(), new ImageSendCallback(this));
			} else {
			    statusPublisher.publishStatus(this.activity.contentInput.getText().toString(), new WeiboSendCallback(this));
			}
		    } else {
			Toast.makeText(this.activity.getApplicationContext(), "发送文字不能多于140个字", Toast.LENGTH_SHORT).show();
		    }
		} else {
		    Toast.makeText(this.activity.getApplicationContext(), "请先获得授权后再进行发送", Toast.LENGTH_SHORT).show();
		}
	    }
	} else {
	    Toast.makeText(this.activity.getApplicationContext(), "发送内容不能为空", Toast.LENGTH_SHORT).show();
	}
    }
}
