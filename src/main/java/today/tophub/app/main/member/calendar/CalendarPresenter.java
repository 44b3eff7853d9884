/*
 * Loads a month of hot events for a HotEventCalendarView and creates or deletes events on the
 * server. Each of the three methods calls showLoading, hands a request to addSubscription with an
 * Observer, and hides loading in onComplete. Results go back through the view: loadItems for the
 * month's list, submitEventSucceed or deleteEventSucceed for changes, and one of two loadDataFail
 * overloads for failures. Every method calls mvpView at once, so the view must be attached first.
 */
package today.tophub.app.main.member.calendar;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.HotEventCalendarBean;
import today.tophub.app.utils.WebUrl;

public class CalendarPresenter extends BasePresenterImpl<HotEventCalendarView> {

    public void getHotEvents(String yearMonth){
        mvpView.showLoading();

        addSubscription(WebUrl.apiStoresTophub.getHotEventCalendar(yearMonth), new Observer<BaseBean<ArrayList<HotEventCalendarBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean<ArrayList<HotEventCalendarBean>> arrayListBaseBean) {
                // An empty list with no error flag still goes to loadItems, not loadDataFail; only
                // a null body, an error flag or missing data count as failure.
                if(arrayListBaseBean == null){
                    mvpView.loadDataFail();
                    return;
                }

                if(!arrayListBaseBean.isError()){
                    if(arrayListBaseBean.getData() != null){
                        ArrayList<HotEventCalendarBean> data = arrayListBaseBean.getData();
                        if(data != null){
                            if(mvpView != null){
                                mvpView.loadItems(data);
                            }
                        }else {
                            mvpView.loadDataFail();
                        }
                    }else {
                        mvpView.loadDataFail();
                    }
                }else {
                    mvpView.loadDataFail();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                // Unlike the other two methods, hideLoading here is skipped when the view has been
                // detached.
                if(mvpView != null){
                    mvpView.hideLoading();
                }
            }
        });
    }

    /**
     * name and time are sent as given. Success only calls submitEventSucceed and carries no event
     * data back, so any refresh of the month's list has to start from the view.
     */
    public void submitEvent(String name, String time){
        mvpView.showLoading();

        addSubscription(WebUrl.apiStoresTophub.createEvent(name, time), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if(baseBean == null){
                    mvpView.loadDataFail();
                    return;
                }

                // A server-side rejection passes the response's message to loadDataFail(String) so
                // the view can show why; a null body or a transport error uses the message-less
                // overload.
                if(!baseBean.isError()){
                    mvpView.submitEventSucceed();
                }else {
                    mvpView.loadDataFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as submitEvent, with deleteEventSucceed on success and the server
     * message on a flagged error.
     */
    public void deleteEvent(String id){
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.deleteEvent(id), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if(baseBean == null){
                    mvpView.loadDataFail();
                    return;
                }

                if(!baseBean.isError()){
                    mvpView.deleteEventSucceed();
                }else {
                    mvpView.loadDataFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }
}
