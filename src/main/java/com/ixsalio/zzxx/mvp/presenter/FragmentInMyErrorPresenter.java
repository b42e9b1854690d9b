/*
 * Serves the "my errors" screen through MinePageApi: paged lists of error or collected problems,
 * filter tabs, filtered lists, deletion and video play authorization. Each method issues one
 * request with makeRequest and passes its outcome to a view callback. Error and collected variants
 * call different endpoints but share the same view callbacks, so the view cannot tell them apart
 * by callback. Several overrides also send null to the view on failure, so view callbacks must
 * accept null.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.fragment.FragmentInMyError;
import com.ixsalio.zzxx.mvp.contract.FragmentInMyErrorContract;
import com.ixsalio.zzxx.request.api.MinePageApi;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.ErrorProblemBean;
import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.LoginBean;
import zzxx.bean.PlayAuthBean;

public class FragmentInMyErrorPresenter extends BasePresenter<FragmentInMyErrorContract.View> implements FragmentInMyErrorContract.Presenter {

    private final MinePageApi minePageApi = create(MinePageApi.class);

    private FragmentInMyError mFragment;

    /**
     * The fragment is kept in mFragment, separate from the view that getView returns.
     */
    public FragmentInMyErrorPresenter(FragmentInMyError fragmentInMyError) {
        this.mFragment = fragmentInMyError;
    }

    @Override
    public void getErrorProblem(String userId, Integer subId, int domType, final int page, int rows, int stuLevelId) {
        makeRequest(minePageApi.getMyErrorProblem(userId, subId, domType, page, rows, stuLevelId), new BaseObserver<List<ErrorProblemBean>>() {
            @Override
            protected void onSuccess(List<ErrorProblemBean> problemBeans) {
                // A null body becomes an empty list, so onErrorProblem and onErrorProblemMore
                // never receive null from this path.
                if (problemBeans == null) {
                    problemBeans = new ArrayList<>();
                }
                // page 1 replaces the list through onErrorProblem, and any other value, for
                // example page 2, goes to onErrorProblemMore.
                if (page == 1) {
                    getView().onErrorProblem(problemBeans);
                } else {
                    getView().onErrorProblemMore(problemBeans);
                }
            }
        });
    }

    @Override
    public void getCollectProblem(String userId, Integer subId, int domType, final int page, int rows, int stuLevelId) {
        // This uses the collected-problem endpoint but the same null handling and page routing as
        // getErrorProblem.
        makeRequest(minePageApi.getMyStartProblem(userId, subId, domType, page, rows, stuLevelId), new BaseObserver<List<ErrorProblemBean>>() {
            @Override
            protected void onSuccess(List<ErrorProblemBean> problemBeans) {
                if (problemBeans == null) {
                    problemBeans = new ArrayList<>();
                }
                if (page == 1) {
                    getView().onErrorProblem(problemBeans);
                } else {
                    getView().onErrorProblemMore(problemBeans);
                }
            }
        });
    }

    @Override
    public void deleteError(String id, int domType) {

    }

    @Override
    public void newDeleteError(Integer id,Integer collectType) {
        // The LoginBean body is ignored, and the view hears only that the delete succeeded.
        makeRequest(minePageApi.deleteNewError(id,collectType), new BaseObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                getView().onDeleteError();
            }
        });
    }

    @Override
    public void getPlayAuthByVid(String vid) {

        makeRequest(minePageApi.getPlayAuthByVid(vid), new BaseObserver<PlayAuthBean>() {
            @Override
            protected void onSuccess(PlayAuthBean playAuthBean) {
                getView().onPlayAuth(playAuthBean);
            }

            // This override does not call super.onError, so a failure reaches the view only as
            // onPlayAuth(null).
            @Override
            public void onError(Throwable e) {
                getView().onPlayAuth(null);
            }
        });
    }

    @Override
    public void getFilteTab(Integer subjectId, String userId, int domType, Integer leveId) {
        makeRequest(minePageApi.getFilterErrorBean(subjectId, userId, domType, leveId), new BaseObserver<List<FilterErrorExerciseBean>>() {
            @Override
            protected void onSuccess(List<FilterErrorExerciseBean> filterErrorExerciseBeans) {
                // The list is forwarded as received, without the empty-list substitution used by
                // the problem lists.
                getView().onFilteTable(filterErrorExerciseBeans);
            }

            @Override
            public void onError(Throwable e) {
                // The view gets null first, and the base error handling runs after it.
                getView().onFilteTable(null);
                super.onError(e);
            }
        });
    }

    @Override
    public void getCollectionFilteTab(Integer subjectId, String userId, int domType, Integer leveId) {
        makeRequest(minePageApi.getStartFilterErrorBean(subjectId, userId, domType, leveId), new BaseObserver<List<FilterErrorExerciseBean>>() {
            @Override
            protected void onSuccess(List<FilterErrorExerciseBean> filterErrorExerciseBeans) {
                getView().onFilteTable(filterErrorExerciseBeans);
            }

            @Override
            public void onError(Throwable e) {
                // As in getFilteTab, null is sent to the view before super.onError runs.
                getView().onFilteTable(null);
                super.onError(e);
            }
        });
    }

    @Override
    public void getFilte(String userId, Integer subId, int domType, int page, int rows, int stuLevelId, String gradeId, Integer chapterId, Integer sectionId) {
        makeRequest(minePageApi.getFilterError(userId, subId, domType, page, rows, stuLevelId, gradeId, chapterId, sectionId), new BaseObserver<List<ErrorProblemBean>>() {
            @Override
            protected void onSuccess(List<ErrorProblemBean> errorProblemBeans) {
                getView().onFilter(errorProblemBeans);
            }

            @Override
            public void onError(Throwable e) {
                // Here super.onError runs before the view receives null, the reverse of the filter
                // tab methods.
                super.onError(e);
                getView().onFilter(null);
            }
        });
    }

    @Override
    public void getCollectionFilte(String userId, Integer subId, int domType, int page, int rows, int stuLevelId, String gradeId, Integer chapterId, Integer sectionId) {
        makeRequest(minePageApi.getStartFilterError(userId, subId, domType, page, rows, stuLevelId, gradeId, chapterId, sectionId), new BaseObserver<List<ErrorProblemBean>>() {
            @Override
            protected void onSuccess(List<ErrorProblemBean> errorProblemBeans) {
                getView().onFilter(errorProblemBeans);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then onFilter(null), matching getFilte.
                super.onError(e);
                getView().onFilter(null);
            }
        });
    }
}
