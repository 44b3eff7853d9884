/*
 * Loads one page of the explore node list with filter parameters, and follows or unfollows a node
 * by id, reporting each result to NodeAllView. Each method starts one request through
 * WebUrl.apiStoresTophub and registers an RxJava Observer with addSubscription. In every observer,
 * a null response or a transport error goes to loadDataFail(), an error-flagged response goes to
 * loadDataFail(msg), and a good response goes to the matching success callback. Only the list load
 * calls hideLoading, and only when the request completes.
 */
package today.tophub.app.main.explore;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.follow.bean.FollowNodeListBean;
import today.tophub.app.utils.WebUrl;

public class NodeAllPresenter extends BasePresenterImpl<NodeAllView> {

    /**
     * parameter 为 key=value&key=value 形式，拆成请求参数
     */
    public void getExploreNodeList(int page,String parameter) {
        // Every pair must contain '='. The text before the first '=' becomes the key and the text
        // up to any next '=' becomes the value. A repeated key keeps its last value, so
        // "type=1&sort=hot" gives {type=1, sort=hot} and "a=1&a=2" gives {a=2}.
        HashMap<String,String> params = new HashMap<>();
        if(parameter.contains("&")){
            String[] ss = parameter.split("&");
            for (String s : ss) {
                String[] s1 = s.split("=");
                params.put(s1[0],s1[1]);
            }
        }else {
            // A single pair such as "type=1" has no '&' and yields the map {type=1}.
            String[] s = parameter.split("=");
            params.put(s[0],s[1]);
        }
        addSubscription(WebUrl.apiStoresTophub.getExploreNodeList(page,params), new Observer<BaseBean<FollowNodeListBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<FollowNodeListBean> requestBean) {
                // A null body is treated the same way as a failed request.
                if (requestBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!requestBean.isError()) {
                    // A success flag with no data is still reported as a failure, so loadData
                    // never receives null.
                    if (requestBean.getData() != null) {
                        mvpView.loadData(requestBean.getData());
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail(requestBean.getMsg());
                }
            }

            // RxJava calls either onError or onComplete, never both, so on this path hideLoading
            // below is not reached.
            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }


    public void follow(String id) {
        // Follow and unfollow share one pattern: they show and hide no loading indicator, and
        // their success callbacks carry no data.
        addSubscription(WebUrl.apiStoresTophub.follow(id), new Observer<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean requestBean) {
                if (requestBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!requestBean.isError()) {
                    mvpView.followSucceed();
                } else {
                    mvpView.loadDataFail(requestBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void unfollow(String id) {
        addSubscription(WebUrl.apiStoresTophub.unfollow(id), new Observer<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean requestBean) {
                if (requestBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!requestBean.isError()) {
                    mvpView.unfollowSucceed();
                } else {
                    mvpView.loadDataFail(requestBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
