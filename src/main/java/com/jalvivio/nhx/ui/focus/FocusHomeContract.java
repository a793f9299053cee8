/*
 * Declares the MVP contract for the focus screens: one Model holding the network calls and two
 * view–presenter pairs that share it. View with Presenter covers the article feed, and RecView
 * with RecPresenter covers recommendations, follow and unfollow, and the follow list. Both
 * presenter kinds are typed BasePresenter<view, Model>, so they talk to the same Model type.
 */
package com.jalvivio.nhx.ui.focus;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.FocusArticleEntity;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.RecommendListEntity;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface FocusHomeContract {

    interface View extends BaseView {

        void getArticleSuccess(List<CategoryItem> list);

        void getArticleFail(String msg);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getArticle();

    }

    interface RecView extends BaseView {

        void getRecSuccess(RecommendListEntity result);

        void getRecFail();

        /**
         * position is the list index the tap came from, echoed back so the view can update that
         * row.
         */
        void followSuccess(int position);

        void unFollowSuccess(int position);

        void getFollowersSuccess(FollowListEntity entity);

        void showFail(String msg);
    }

    abstract class RecPresenter extends BasePresenter<RecView, Model> {

        public abstract void getRecommend();

        public abstract void follow(int userId, int position);

        public abstract void unFollow(int userId, int position);

        public abstract void getFollowers(int userId);

    }

    abstract class Model extends BaseModel {

        public abstract Observable<HttpResult<FocusArticleEntity>> getArticle();

        public abstract Observable<HttpResult<RecommendListEntity>> getRecommend();

        /**
         * Returns a raw HttpResult with no payload type; callers only act on success or failure.
         */
        public abstract Observable<HttpResult> follow(int id);

        public abstract Observable<HttpResult> unFollow(int id);

        /**
         * userId is the user whose follow list is wanted.
         */
        public abstract Observable<HttpResult<FollowListEntity>> getFollowers(int userId);

    }

}
