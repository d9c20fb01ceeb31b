package com.netease.lottery.network;

import com.netease.lottery.model.ApiActivityList;
import com.netease.lottery.model.ApiAnyNineSFCList;
import com.netease.lottery.model.ApiAreaList;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiBaseKotlin;
import com.netease.lottery.model.ApiRealTimeMatch;
import com.netease.lottery.model.ApiCompetitionInfo;
import com.netease.lottery.model.LeagueSearchResult;
import com.netease.lottery.model.DatabaseModel;
import com.netease.lottery.model.RedPocketDetailModel;
import com.netease.lottery.model.ChatGiftModel;
import com.netease.lottery.model.AskExpModel;
import com.netease.lottery.model.ChatGiftTaskModel;
import com.netease.lottery.model.ChatGameModel;
import com.netease.lottery.model.ApiBeAboutToSchemeList;
import com.netease.lottery.model.ApiCardCouponCenterModel;
import com.netease.lottery.model.ApiChatHistory;
import com.netease.lottery.model.ApiChatRoomInfo;
import com.netease.lottery.model.ApiCompetitionFollowList;
import com.netease.lottery.model.ApiCompetitionPage;
import com.netease.lottery.model.ApiCompetitionProject;
import com.netease.lottery.model.ApiCompetitionProjectList;
import com.netease.lottery.model.ApiConsumeList;
import com.netease.lottery.model.ApiCountFollowExpert;
import com.netease.lottery.model.ApiCouponList;
import com.netease.lottery.model.ApiDayMatchNumList;
import com.netease.lottery.model.ApiDialogList;
import com.netease.lottery.model.ApiExpLeagueList;
import com.netease.lottery.model.ApiExpProfile;
import com.netease.lottery.model.ApiExpertList;
import com.netease.lottery.model.ApiFilterLeague;
import com.netease.lottery.model.ApiFiltrateModel;
import com.netease.lottery.model.ApiAttachProjectList;
import com.netease.lottery.model.ApiFollowExpertList;
import com.netease.lottery.model.ApiFreePlansList;
import com.netease.lottery.model.ApiFreeProjectList;
import com.netease.lottery.model.ApiGetMessageInfo;
import com.netease.lottery.model.ApiGetNotReadListCount;
import com.netease.lottery.model.ApiGetSettingInfo;
import com.netease.lottery.model.ApiGoodInfo;
import com.netease.lottery.model.ApiGoodList;
import com.netease.lottery.model.ApiHomePageInfo;
import com.netease.lottery.model.ApiHomePaperAfter;
import com.netease.lottery.model.ApiHotFix;
import com.netease.lottery.model.ApiJingdongGoodInfo;
import com.netease.lottery.model.ApiLeagueMatchDetail;
import com.netease.lottery.model.ApiLiveScore;
import com.netease.lottery.model.ApiMatchList;
import com.netease.lottery.model.ApiMatchInfoList;
import com.netease.lottery.model.ApiMessageList;
import com.netease.lottery.model.ApiMyFavorList;
import com.netease.lottery.model.ApiMyOrderList;
import com.netease.lottery.model.ApiMyPageEntrance;
import com.netease.lottery.model.ApiNewUserGif;
import com.netease.lottery.model.ApiNewsMainList;
import com.netease.lottery.model.ApiOneRMBExperience;
import com.netease.lottery.model.ApiPointCardDetail;
import com.netease.lottery.model.ApiPointCardList;
import com.netease.lottery.model.ApiTryCardList;
import com.netease.lottery.model.ApiPointsRecord;
import com.netease.lottery.model.ApiSelectProject;
import com.netease.lottery.model.ApiSfcHitDetail;
import com.netease.lottery.model.ApiSfcHitDetailStatistics;
import com.netease.lottery.model.ApiSwitch;
import com.netease.lottery.model.ApiTabLeagueList;
import com.netease.lottery.model.ApiTabMatchFilterList;
import com.netease.lottery.model.ApiTrendDesList;
import com.netease.lottery.model.ApiUpdateUser;
import com.netease.lottery.model.ApiUploadImage;
import com.netease.lottery.model.ApiUserInfo;
import com.netease.lottery.model.ApiUserInit;
import com.netease.lottery.model.ApiVersion;
import com.netease.lottery.model.ApiWSAccess;
import com.netease.lottery.model.ApiZCPlansList;
import com.netease.lottery.model.AppMatchInfoModel;
import com.netease.lottery.model.DayMatchAnalyzeListModel;
import com.netease.lottery.model.ExpertOtherSchemeModel;
import com.netease.lottery.model.FreeDataModel;
import com.netease.lottery.model.FreeProjectModel;
import com.netease.lottery.model.GrouponInfoModel;
import com.netease.lottery.model.HistoryPrizeModel;
import com.netease.lottery.model.LiveRemindModel;
import com.netease.lottery.model.MatchTopModel;
import com.netease.lottery.model.NumLotteryDetailModel;
import com.netease.lottery.model.NumLotterySettingInfo;
import com.netease.lottery.model.NumLotteryTabListModel;
import com.netease.lottery.model.NumLotteryTabModel;
import com.netease.lottery.model.PersonalInfoModel;
import com.netease.lottery.model.SchemeDetailModel;
import com.netease.lottery.model.ThreadVoteInfoVo;

import com.netease.lottery.model.AiPersonalLeagueMatchModel;
import com.netease.lottery.model.AiSchemeListModel;
import com.netease.lottery.model.ApiCrossTrade;
import com.netease.lottery.model.ApiCrossTradeCard;
import com.netease.lottery.model.ApiDishRoadList;
import com.netease.lottery.model.ApiLeagueRankScoreList;
import com.netease.lottery.model.ApiMacauStarLeagueList;
import com.netease.lottery.model.ApiMacauStarLeagueMatchDetail;
import com.netease.lottery.model.ApiPayServiceList;
import com.netease.lottery.model.ApiRelotteryIndexLeagueList;
import com.netease.lottery.model.ApiRelotteryIndexLeagueMatchDetail;
import com.netease.lottery.model.ApiDataString;
import com.netease.lottery.model.ApiEloDetail;
import com.netease.lottery.model.ApiEloDetailTimeCurve;
import com.netease.lottery.model.ApiMacauDetail;
import com.netease.lottery.model.ApiMacauStar;
import com.netease.lottery.model.ApiPresentDays;
import com.netease.lottery.model.ApiRelotteryIndex;
import com.netease.lottery.model.ApiTeamDetailModel;
import com.netease.lottery.model.CommunityTabModel;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.model.ForumUserCommentListVo;
import com.netease.lottery.model.TopicListModel;
import com.netease.lottery.model.UserForumProfile;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit API服务接口
 */
public interface LotteryApiService {

    /**
     * 获取胜负彩比赛列表 V3
     *
     * @return 比赛列表
     */
    @GET("/api/front/matchInfo/v3/getMatchSFCList")
    Call<ApiBaseKotlin<List<AppMatchInfoModel>>> getSfcMatchListV3();

    /**
     * 获取冷门比赛列表
     *
     * @return 比赛列表
     */
    @GET("/api/front/matchInfo/v3/getSurpriseMatchList")
    Call<ApiBaseKotlin<List<AppMatchInfoModel>>> getSurpriseMatchList();

    /**
     * 获取数字彩首页数据
     *
     * @return 数字彩页签数据
     */
    @GET("/api/front/numGame/index")
    Call<ApiBaseKotlin<NumLotteryTabModel>> getNumLotteryIndex();

    /**
     * 获取数字彩推送设置
     *
     * @return 数字彩推送设置信息
     */
    @GET("/api/front/push/setting/numberGame/info")
    Call<ApiBaseKotlin<NumLotterySettingInfo>> getNumberGameSettingInfo();

    /**
     * 获取首页数据
     */
    @GET("front/index/list")
    Call<ApiHomePageInfo> getHomePageInfo();

    /**
     * 关注专家红点已读
     *
     * @param lotteryCategoryId 彩种ID
     * @return 基础响应
     */
    @GET("/api/front/expert/follow/list/count/redPoint/read/{lotteryCategoryId}")
    Call<ApiBase> markFollowExpertRedPointRead(@Path("lotteryCategoryId") int lotteryCategoryId);

    /**
     * 获取精选方案 V3
     *
     * @param offset 偏移量
     * @param limit  每页大小
     * @return 精选方案列表
     */
    @GET("front/index/v3/selection/thread/{offset}/{limit}")
    Call<ApiSelectProject> getSelectionThreads(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 获取全部专家列表
     *
     * @param lotteryCategoryId 彩种ID
     * @param offset            偏移量
     * @param limit             每页大小
     * @return 专家列表
     */
    @GET("front/expert/all/list/{lotteryCategoryId}/{offset}/{limit}")
    Call<ApiExpertList> getAllExperts(@Path("lotteryCategoryId") int lotteryCategoryId,
                                      @Path("offset") int offset,
                                      @Path("limit") int limit);

    /**
     * 获取资讯列表
     *
     * @param categoryId  分类ID
     * @param offset      偏移量
     * @param size        每页数量
     * @param matchInfoId 比赛ID
     * @return 资讯列表
     */
    @GET("/api/front/news/getlist/{categoryId}/{offset}/{size}")
    Call<ApiNewsMainList> getNewsList(@Path("categoryId") int categoryId,
                                      @Path("offset") int offset,
                                      @Path("size") int size,
                                      @Query("matchInfoId") long matchInfoId);

    /**
     * 按联赛筛选精选方案
     *
     * @param offset            偏移量
     * @param limit             每页大小
     * @param lotteryCategoryId 彩种ID
     * @param leagueMatchId     联赛ID
     * @return 精选方案列表
     */
    @POST("front/index/v2/selection/league/filter/thread")
    Call<ApiSelectProject> getLeagueFilterThreads(@Query("offset") int offset,
                                                  @Query("limit") int limit,
                                                  @Query("lotteryCategoryId") long lotteryCategoryId,
                                                  @Query("leagueMatchId") long leagueMatchId);

    /**
     * 获取用户关注的比赛
     *
     * @param offset            偏移量
     * @param limit             每页大小
     * @param lotteryCategoryId 彩种ID
     * @return 比赛列表
     */
    @GET("front/matchInfo/getUserFocusMatch/{offset}/{limit}")
    Call<ApiMatchList> getUserFocusMatches(@Path("offset") int offset,
                                           @Path("limit") int limit,
                                           @Query("lotteryCategoryId") String lotteryCategoryId);

    /**
     * 关注的比赛（旧版赛事页）：同一列表，按赛事行读
     */
    @GET("front/matchInfo/getUserFocusMatch/{offset}/{limit}")
    Call<ApiMatchInfoList> getFollowMatchList(@Path("offset") int offset,
                                              @Path("limit") int limit,
                                              @Query("lotteryCategoryId") String lotteryCategoryId);

    /**
     * 获取指定日期的联赛列表
     *
     * @param lotteryCategoryId 彩种ID
     * @param day               指定日期
     * @return 联赛筛选数据
     */
    @GET("/api/front/matchInfo/v3/getDayLeagueMatchList/{lotteryCategoryId}")
    Call<ApiFiltrateModel> getDayLeagueMatchList(@Path("lotteryCategoryId") int lotteryCategoryId,
                                                 @Query("day") String day);

    /**
     * 获取指定日期的比赛列表
     *
     * @param lotteryCategoryId 彩种ID
     * @param jcType            竞彩类型
     * @param day               指定日期
     * @param leagueMatchIds    联赛ID集合
     * @return 比赛列表
     */
    @GET("/api/front/matchInfo/v3/getMatchListByDay/{lotteryCategoryId}")
    Call<ApiBaseKotlin<List<AppMatchInfoModel>>> getMatchListByDay(@Path("lotteryCategoryId") int lotteryCategoryId,
                                                                   @Query("jcType") String jcType,
                                                                   @Query("day") String day,
                                                                   @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 获取各比赛页签的比赛数量
     *
     * @param lotteryCategoryId 彩种ID
     * @return 页签比赛数量
     */
    @GET("front/matchInfo/getTabMatchSize/{lotteryCategoryId}")
    Call<ApiTabMatchFilterList> getTabMatchSize(@Path("lotteryCategoryId") long lotteryCategoryId);

    /**
     * 获取已关注的专家列表
     *
     * @param lotteryCategoryId 彩种ID
     * @param offset            偏移量
     * @param limit             每页大小
     * @return 专家列表
     */
    @GET("front/expert/follow/list/{lotteryCategoryId}/{offset}/{limit}")
    Call<ApiExpertList> getFollowExperts(@Path("lotteryCategoryId") long lotteryCategoryId,
                                         @Path("offset") int offset,
                                         @Path("limit") int limit);

    /**
     * 获取专家的联赛列表
     *
     * @param expertId  专家ID
     * @param orderType 排序类型
     * @param offset    偏移量
     * @param limit     每页大小
     * @return 联赛列表
     */
    @GET("/api/front/league/v1/page/{expertId}/{orderType}/{offset}/{limit}")
    Call<ApiExpLeagueList> getExpertLeagues(@Path("expertId") long expertId,
                                            @Path("orderType") int orderType,
                                            @Path("offset") int offset,
                                            @Path("limit") int limit);

    /**
     * 获取赛果列表
     *
     * @param lotteryCategoryId 彩种ID
     * @param offset            偏移量
     * @param size              每页数量
     * @param leagueMatchIds    联赛ID集合
     * @return 比赛列表
     */
    @GET("front/matchInfo/getMatchResultList/{lotteryCategoryId}/{offset}/{size}")
    Call<ApiMatchList> getMatchResults(@Path("lotteryCategoryId") long lotteryCategoryId,
                                       @Path("offset") int offset,
                                       @Path("size") int size,
                                       @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 获取页签下的联赛列表
     *
     * @param matchTabId        比赛页签ID
     * @param lotteryCategoryId 彩种ID
     * @return 联赛列表
     */
    @GET("front/matchInfo/getTabLeagueMatchList/{matchTabId}/{lotteryCategoryId}")
    Call<ApiTabLeagueList> getTabLeagueMatchList(@Path("matchTabId") long matchTabId,
                                                 @Path("lotteryCategoryId") long lotteryCategoryId);

    /**
     * 获取专家在某联赛下的方案
     *
     * @param expertId      专家ID
     * @param leagueMatchId 联赛ID
     * @param offset        偏移量
     * @param limit         每页大小
     * @return 联赛方案详情
     */
    @GET("front/league/v1/thread/page/{expertId}/{leagueMatchId}/{offset}/{limit}")
    Call<ApiLeagueMatchDetail> getLeagueMatchDetail(@Path("expertId") long expertId,
                                                    @Path("leagueMatchId") long leagueMatchId,
                                                    @Path("offset") int offset,
                                                    @Path("limit") int limit);

    /**
     * 获取即时比赛列表
     *
     * @param lotteryCategoryId 彩种ID
     * @param leagueMatchIds    联赛ID集合
     * @return 比赛列表
     */
    @GET("front/matchInfo/getRealTimeMatchList/{lotteryCategoryId}")
    Call<ApiMatchList> getRealTimeMatches(@Path("lotteryCategoryId") long lotteryCategoryId,
                                          @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 获取专家主页信息
     *
     * @param expertId   专家ID
     * @param threadType 方案类型
     * @param offset     偏移量
     * @param limit      每页大小
     * @return 专家主页信息
     */
    @GET("/api/front/predict/v2/expertPage/{expertId}/{threadType}/{offset}/{limit}")
    Call<ApiExpProfile> getExpertProfile(@Path("expertId") long expertId,
                                         @Path("threadType") String threadType,
                                         @Path("offset") int offset,
                                         @Path("limit") int limit);

    /**
     * 获取聊天室用户信息
     *
     * @param userId    用户ID
     * @param mqName    MQ名称
     * @param channelId 频道ID
     * @return 用户信息
     */
    @GET("/api/front/chatRoom/chatUserInfo/{userId}")
    Call<ApiBaseKotlin<PersonalInfoModel>> getChatUserInfo(@Path("userId") long userId,
                                                           @Query("mqName") String mqName,
                                                           @Query("channelId") long channelId);

    /**
     * 关注专家：单个专家推送开关
     *
     * @param expertId 专家ID
     * @param openPush 是否开启推送
     * @return 基础响应
     */
    @POST("/api/front/push/setting/followExpert/setChild/{expertId}/{openPush}")
    Call<ApiBase> setFollowExpertPush(@Path("expertId") long expertId, @Path("openPush") boolean openPush);

    /**
     * 已关注专家及其最新方案
     */
    @GET("/api/front/expert/follow/plan/list/{offset}/{limit}")
    Call<ApiAttachProjectList> getFollowExpertPlans(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 获取方案拼团浮层信息
     *
     * @param threadId 方案 ID
     * @return 拼团信息
     */
    @GET("/api/front/thread/getGrouponFloating/{threadId}")
    Call<ApiBaseKotlin<GrouponInfoModel>> getGrouponFloating(@Path("threadId") Long threadId);

    /**
     * 删除订单
     */
    @DELETE("/api/front/user/order/delete")
    Call<ApiBase> deleteOrder(@Query("orderId") String orderId);

    /**
     * 获取比赛相关文章(比赛cms文章)
     *
     * @param matchInfoId 比赛ID
     * @param offset      偏移量
     * @param limit       每页大小
     * @return 比赛相关文章列表
     */
    @GET("/api/front//matchInfo/getMatchCmsThread/{matchInfoId}/{offset}/{limit}")
    Call<ApiZCPlansList> getMatchCmsThreads(@Path("matchInfoId") String matchInfoId,
                                             @Path("offset") int offset,
                                             @Path("limit") int limit);

    /**
     * 检查热修复
     *
     * @param channelId   渠道ID
     * @param versionCode 版本号
     * @param versionName 版本名称
     * @return 热修复信息
     */
    @GET("/api/front/hotfix/check")
    Call<ApiHotFix> checkHotFix(@Query("channelId") String channelId,
                                @Query("versionCode") int versionCode,
                                @Query("versionName") String versionName);

    /**
     * 获取聊天历史
     *
     * @param chatId 聊天ID
     * @param msgId  消息ID
     * @return 聊天历史列表
     */
    @GET("/api/front/pushChat/message/history")
    Call<ApiChatHistory> getChatHistory(@Query("chatId") String chatId,
                                        @Query("msgId") Long msgId);

    /**
     * 获取免费方案列表
     *
     * @param offset 偏移量
     * @param limit  每页数量
     * @return 免费项目列表
     */
    @GET("/api/front/expert/informal/freeThreads/{offset}/{limit}")
    Call<ApiBaseKotlin<List<FreeProjectModel>>> getFreeThreads(@Path("offset") String offset,
                                                             @Path("limit") String limit);

    /**
     * 用户身份切换（普通 / VIP）
     *
     * @param mqName      MQ连接名称
     * @param channelId   渠道ID
     * @param commonToVip 是否普通用户转为VIP
     * @return 基础响应
     */
    @POST("/api/front/pushChat/switchUserIdentify")
    Call<ApiBase> switchUserIdentify(@Query("mqName") String mqName,
                                     @Query("channelId") String channelId,
                                     @Query("commonToVip") int commonToVip);

    /**
     * 订阅聊天
     *
     * @param mqName       MQ连接名称
     * @param channelId    渠道ID
     * @param lossNetRetry 断网重连标记
     * @return 基础响应
     */
    @POST("/api/front/pushChat/sub")
    Call<ApiBase> subscribeChat(@Query("mqName") String mqName,
                                @Query("channelId") String channelId,
                                @Query("lossNetRetry") Integer lossNetRetry);

    /**
     * 手机号验证码校验
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param code     验证码
     * @return 基础响应
     */
    @POST("/api/front/user/mobile/verifyCode")
    Call<ApiBase> verifyMobileCode(@Query("areaCode") String areaCode,
                                   @Query("mobile") String mobile,
                                   @Query("code") String code);

    /**
     * 上传图片
     *
     * @param serviceType 服务类型
     * @param requestBody 图片请求体
     * @return 上传图片结果
     */
    @POST("/api/common/upload/{serviceType}")
    Call<ApiUploadImage> uploadImage(@Path("serviceType") String serviceType,
                                     @Body okhttp3.RequestBody requestBody);

    /**
     * 用户初始化
     *
     * @param params 参数映射
     * @return 用户初始化信息
     */
    @POST("front/user/init")
    Call<ApiUserInit> initUser(@QueryMap Map<String, Object> params);

    /**
     * 提交反馈
     *
     * @param requestBody 反馈请求体
     * @return 上传结果
     */
    @POST("/api/common/uploadext/feedback")
    Call<ApiUploadImage> uploadFeedback(@Body okhttp3.RequestBody requestBody);

    /**
     * 关注专家：全部一键开关
     *
     * @param openPush 是否开启推送
     * @return 基础响应
     */
    @POST("/api/front/push/setting/followExpert/set/{openPush}")
    Call<ApiBase> setFollowExpertPushAll(@Path("openPush") boolean openPush);

    /**
     * 数字彩推送开关
     *
     * @param doubleColorPush 双色球总开关
     * @param threeDPush      3D总开关
     * @param superLottoPush  超级大乐透总开关
     * @param fast3Push       快3总开关
     * @param fast5Push       快5总开关
     * @return 基础响应
     */
    @POST("/api/front/push/setting/numberGame/set")
    Call<ApiBase> setNumberGameSwitches(@Query("numberGameDoubleBall") boolean doubleColorPush,
                                        @Query("numberGameThreeD") boolean threeDPush,
                                        @Query("numberGameSuperLotto") boolean superLottoPush,
                                        @Query("numberGameFast3") boolean fast3Push,
                                        @Query("numberGameFast5") boolean fast5Push);

    /**
     * 获取首页列表数据 v5
     *
     * @return 首页列表数据
     */
    @GET("front/index/v5/android/list")
    Call<ApiHomePaperAfter> getHomePaperAfter();

    /**
     * 获取直播比分
     *
     * @param lotteryCategoryId 彩种ID
     * @return 直播比分列表
     */
    @GET("front/matchInfo/getLiveScore/{lotteryCategoryId}")
    Call<ApiLiveScore> getLiveScore(@Path("lotteryCategoryId") int lotteryCategoryId);

    /**
     * 即将开赛
     *
     * @param offset 偏移量
     * @param size   每页数量
     * @return 即将开赛方案列表
     */
    @GET("/api/front/thread/v2/beAboutTo/list/{offset}/{limit}")
    Call<ApiBeAboutToSchemeList> getBeAboutToSchemes(@Path("offset") int offset, @Path("limit") int size);

    /**
     * 获取优惠券列表
     *
     * @param couponType 优惠券类型
     * @param offset     偏移量
     * @param limit      每页大小
     * @return 优惠券列表
     */
    @GET("/api/front/coupon/getUserCouponList/{type}/{offset}/{limit}")
    Call<ApiCouponList> getUserCoupons(@Path("type") int couponType,
                                       @Path("offset") int offset,
                                       @Path("limit") int limit);

    /**
     * 获取免费资讯列表
     *
     * @param offset   偏移量
     * @param size     每页数量
     * @param matchTab 类型ID
     * @return 免费资讯列表响应
     */
    @GET("/api/front/free/getFreeNewsList/{offset}/{limit}")
    Call<ApiFreePlansList> getFreeNews(@Path("offset") int offset,
                                       @Path("limit") int size,
                                       @Query("typeId") String matchTab);

    /**
     * 根据指定日期获取赛事的数量
     *
     * @param lotteryCategoryId 彩种分类ID
     * @param date              指定日期
     * @return 赛事数量列表
     */
    @GET("/api/front/matchInfo/v3/getDayMatchNumList/{lotteryCategoryId}")
    Call<ApiDayMatchNumList> getDayMatchNumbers(@Path("lotteryCategoryId") int lotteryCategoryId,
                                                @Query("day") String date);

    /**
     * 获取比赛信息
     *
     * @param matchInfoId 比赛ID
     * @return 比赛信息响应
     */
    @GET("front/matchInfo/v3/getMatchInfo/{matchInfoId}")
    Call<ApiCompetitionPage> getCompetitionInfo(@Path("matchInfoId") long matchInfoId);

    /**
     * 获取比赛的方案列表
     *
     * @param matchInfoId 比赛ID
     * @param offset      偏移量
     * @param size        每页数据数量
     * @return 比赛方案响应
     */
    @GET("/api/front/matchInfo/v3/getMatchThread/{matchInfoId}/{offset}/{limit}")
    Call<ApiCompetitionProject> getCompetitionThreads(@Path("matchInfoId") long matchInfoId,
                                                      @Path("offset") int offset,
                                                      @Path("limit") int size);

    /**
     * 比赛的方案列表（旧版方案列表页）
     */
    @GET("/api/front/matchInfo/getMatchThread/{matchInfoId}/{offset}/{limit}")
    Call<ApiCompetitionProjectList> getCompetitionProjects(@Path("matchInfoId") long matchInfoId,
                                                           @Path("offset") int offset,
                                                           @Path("limit") int size);

    /**
     * 获取赛程列表
     *
     * @param lotteryCategoryId 彩种分类ID
     * @param offset            偏移量
     * @param size              每页数量
     * @param leagueMatchIds    联赛ID集合
     * @return 比赛列表响应
     */
    @GET("front/matchInfo/getMatchScheduleList/{lotteryCategoryId}/{offset}/{size}")
    Call<ApiMatchList> getMatchSchedule(@Path("lotteryCategoryId") long lotteryCategoryId,
                                        @Path("offset") int offset,
                                        @Path("size") int size,
                                        @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 获取方案详情
     *
     * @param threadId 方案 ID
     * @param userId   用户 ID
     * @return 方案详情响应
     */
    @GET("front/thread/v3/query/{threadId}/{userId}")
    Call<ApiBaseKotlin<SchemeDetailModel>> getSchemeDetail(@Path("threadId") long threadId,
                                                           @Path("userId") long userId);

    /**
     * 关注用户
     *
     * @param userId     用户ID
     * @param followType 关注类型
     * @return 基础接口响应
     */
    @POST("front/follow/{followUserId}/type/{followType}/action/follow")
    Call<ApiBase> followUser(@Path("followUserId") long userId, @Path("followType") String followType);

    /**
     * 获取专家主页的命中详情
     *
     * @param expertId   专家ID
     * @param threadType 方案类型
     * @param offset     偏移量
     * @param size       每页数量
     * @return 命中详情
     */
    @GET("/api/front/predict/v2/expertPage/{expertId}/{threadType}/{offset}/{limit}")
    Call<ApiSfcHitDetail> getExpertHitDetail(@Path("expertId") long expertId,
                                             @Path("threadType") String threadType,
                                             @Path("offset") int offset,
                                             @Path("limit") int size);

    /**
     * 分享拼团到聊天室
     *
     * @param threadId 方案 ID
     * @return 基础响应
     */
    @POST("/api/front/thread/shareGrouponChatRoom/{threadId}")
    Call<ApiBaseKotlin<Object>> shareGrouponChatRoom(@Path("threadId") Long threadId);

    /**
     * 检查本地 app 安装包 md5
     *
     * @param apkUrl apk 下载地址
     * @return 校验 MD5 响应
     */
    @GET(" /api/front/version/verifyFileMd5")
    Call<ApiBaseKotlin<String>> verifyApkMd5(@Query("apkUrl") String apkUrl);

    /**
     * 获取聊天的增量历史
     *
     * @param chatId 聊天id
     * @param msgId  历史 id
     * @return 聊天历史
     */
    @GET("/api/front/pushChat/message/history/increase")
    Call<ApiChatHistory> getChatHistoryIncrease(@Query("chatId") String chatId,
                                                @Query("msgId") Long msgId);

    /**
     * 发送手机验证码
     *
     * @param areaCode 手机号码（区号）
     * @param mobile   手机号码
     * @return 基础响应
     */
    @POST("/api/front/user/mobile/sendCode")
    Call<ApiBase> sendMobileCode(@Query("areaCode") String areaCode,
                                 @Query("mobile") String mobile);

    /**
     * 绑定手机号
     *
     * @param areaCode 手机号区号
     * @param mobile   手机号
     * @param code     验证码
     * @return 基础响应
     */
    @POST("/api/front/user/mobile/bindMobile")
    Call<ApiBase> bindMobile(@Query("areaCode") String areaCode,
                             @Query("mobile") String mobile,
                             @Query("code") String code);

    /**
     * 创建支付订单
     *
     * @param params 支付参数
     * @return 下单结果
     */
    @POST("front/pay/")
    Call<ApiGoodInfo> createPayOrder(@QueryMap Map<String, Object> params);

    /**
     * 获取当天分析过的比赛ID集合.
     *
     * @return 当天已分析比赛列表
     */
    @GET("/api/front/matchInfo/getDayMatchAnalyzeList")
    Call<ApiBaseKotlin<DayMatchAnalyzeListModel>> getDayMatchAnalyze();

    /**
     * 按人气获取热门专家列表
     *
     * @param lotteryCategoryId 彩种 ID
     * @return 专家列表，包含基本信息和数据
     */
    @GET("/api/front/expert/popularity/list/{lotteryCategoryId}")
    Call<ApiExpertList> getPopularExperts(@Path("lotteryCategoryId") int lotteryCategoryId);

    /**
     * 获取已收藏列表
     *
     * @param offset 计算偏移量
     * @param size   每页的数量
     * @return 我的收藏列表
     */
    @GET("/api/front/fav/v3/myFavorite/{offset}/{limit}")
    Call<ApiMyFavorList> getMyFavorites(@Path("offset") int offset, @Path("limit") int size);

    /**
     * 获取数字彩页面列表
     *
     * @param offset     偏移量
     * @param limit      每页大小
     * @param listTypeId 数字彩种id
     * @return 数字彩页面列表
     */
    @GET("/api/front/thread/numGamePage/list/{offset}/{limit}")
    Call<ApiBaseKotlin<NumLotteryTabListModel>> getNumLotteryTabList(@Path("offset") int offset,
                                                                    @Path("limit") int limit,
                                                                    @Query("listTypeId") int listTypeId);

    /**
     * 获取用户关注的竞彩赛事
     *
     * @param offset            偏移量
     * @param size              每页大小
     * @param lotteryCategoryId 彩种ID
     * @return 用户已关注的竞彩
     */
    @GET("/api/front/matchInfo/v3/getUserFocusMatch/{offset}/{limit}")
    Call<ApiCompetitionFollowList> getUserFocusMatchesPaged(@Path("offset") int offset,
                                                             @Path("limit") int size,
                                                             @Query("lotteryCategoryId") String lotteryCategoryId);

    /**
     * 添加收藏
     *
     * @param threadId 方案 ID
     * @return 收藏情况
     */
    @POST("/api/front/fav/addFavorite/{threadId}")
    Call<ApiBase> addFavorite(@Path("threadId") long threadId);

    /**
     * 点卡使用记录
     *
     * @param userPointCardId 点卡 ID
     * @param offset          偏移量
     * @param size            每页数量
     * @return 点卡使用记录
     */
    @GET("/api/front/card/use/record/{userPointCardId}/{offset}/{limit}")
    Call<ApiPointsRecord> getPointCardUseRecords(@Path("userPointCardId") long userPointCardId,
                                                @Path("offset") int offset,
                                                @Path("limit") int size);

    /**
     * 请求取消关注用户
     *
     * @param followUserId 被关注用户ID
     * @param followType   关注类型
     * @return 基础接口响应
     */
    @POST("front/follow/{followUserId}/type/{followType}/action/unfollow")
    Call<ApiBase> unfollowUser(@Path("followUserId") long followUserId, @Path("followType") String followType);

    /**
     * 获取专家其他在售方案
     *
     * @param threadId 方案 ID
     * @return 专家其他方案数据
     */
    @GET("/api/front/thread/expertOtherInSale/{threadId}")
    Call<ApiBaseKotlin<ExpertOtherSchemeModel>> getExpertOtherScheme(@Path("threadId") Long threadId);

    /**
     * 弹窗已读请求
     *
     * @param rule 回调标识
     * @return 请求结果
     */
    @POST("/api/front/dialogbox/read")
    Call<ApiBase> markDialogRead(@Query("callback") String rule);

    /**
     * 取消订阅聊天
     *
     * @param mqName    MQ名称
     * @param channelId 频道id
     * @return 基础响应
     */
    @POST("/api/front/pushChat/unSub")
    Call<ApiBase> unsubscribeChat(@Query("mqName") String mqName,
                                  @Query("channelId") String channelId);

    /**
     * 创建京东支付订单
     *
     * @param params 支付参数
     * @return 下单结果
     */
    @POST("front/pay")
    Call<ApiJingdongGoodInfo> createJingdongPay(@QueryMap Map<String, Object> params);

    /**
     * 获取联赛筛选
     *
     * @return 联赛筛选列表
     */
    @GET("front/index/v2/selection/filter/league/list")
    Call<ApiFilterLeague> getLeagueFilter();

    /**
     * 按盈利率获取专家列表
     *
     * @param lotteryCategoryId 彩种 ID
     * @return 专家列表，包含基本信息和数据
     */
    @GET("/api/front/expert/earningRate/list")
    Call<ApiExpertList> getEarningRateExperts(@Query("lotteryCategoryId") int lotteryCategoryId);

    /**
     * 获取我的订单列表
     *
     * @param offset 偏移量
     * @param limit  每页数量
     * @return 我的订单列表响应
     */
    @GET("/api/front/user/order/{offset}/{limit}")
    Call<ApiMyOrderList> getMyOrders(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 取消收藏
     *
     * @param threadId 方案 ID
     * @return 基础响应
     */
    @POST("/api/front/fav/cancelFavorite/{threadId}")
    Call<ApiBase> cancelFavorite(@Path("threadId") long threadId);

    /**
     * 获取专家的命中率统计
     *
     * @param expertId 专家 ID
     * @param offset   偏移量
     * @param size     每页数量
     * @return 命中率统计响应
     */
    @GET("/api/front/expert/accuracy/list/{userId}/{offset}/{limit}")
    Call<ApiSfcHitDetailStatistics> getExpertAccuracyStats(@Path("userId") long expertId,
                                                           @Path("offset") int offset,
                                                           @Path("limit") int size);

    /**
     * 方案投票
     *
     * @param threadId   方案 ID
     * @param voteItemId 方案投票 ID
     * @return 投票结果
     */
    @POST("/api/front/thread/vote/{threadId}")
    Call<ApiBaseKotlin<ThreadVoteInfoVo>> voteThread(@Path("threadId") long threadId,
                                                   @Query("voteItemId") String voteItemId);

    /**
     * 获取当前版本开关
     *
     * @param version 客户端版本号
     * @return 开关配置
     */
    @POST("/api/front/switch/v3/map")
    Call<ApiSwitch> getSwitchMap(@Query("version") String version);

    /**
     * 获取聊天室
     *
     * @param mqName    MQ名称
     * @param channelId 频道id
     * @return 聊天室信息
     */
    @GET("/api/front/pushChat/initChat")
    Call<ApiChatRoomInfo> getChatRoomInfo(@Query("mqName") String mqName,
                                        @Query("channelId") String channelId);

    /**
     * 检查支付状态
     *
     * @param params 订单参数
     * @return 支付状态响应
     */
    @POST("front/pay/status/check")
    Call<ApiBase> checkPayStatus(@QueryMap Map<String, String> params);

    /**
     * 获取免单数据
     *
     * @return 免单数据列表
     */
    @GET("/api/front/expert/informal/freeData")
    Call<ApiBaseKotlin<FreeDataModel>> getFreeData();

    /**
     * 获取数字彩页签数据。
     *
     * @param typeId 彩种 ID
     * @return 页签数字彩数据
     */
    @GET("/api/front/numGame/detail/{typeId}")
    Call<ApiBaseKotlin<NumLotteryDetailModel>> getNumLotteryDetail(@Path("typeId") int typeId);

    /**
     * 获取消费记录列表
     *
     * @param offset 偏移量
     * @param size   每页数量
     * @return 消费记录列表
     */
    @GET("/api/front/user/consumer/list/{offset}/{limit}")
    Call<ApiConsumeList> getConsumeList(@Path("offset") int offset, @Path("limit") int size);

    /**
     * 用户访问【我的点卡】后, 请求此接口
     *
     * @param userId 用户ID
     * @return 基础响应
     */
    @GET("/api/front/redpointer/pointCard/{userId}/read")
    Call<ApiBase> markPointCardRead(@Path("userId") long userId);

    /**
     * 获取数字彩查看开奖。
     *
     * @param typeId 彩种 ID
     * @return 数字彩查看开奖数据
     */
    @GET("/api/front/numGame/history/{typeId}")
    Call<ApiBaseKotlin<HistoryPrizeModel>> getNumLotteryHistory(@Path("typeId") String typeId);

    /**
     * 获取比赛信息列表 V3
     *
     * @param lotteryCategoryId 彩种 ID
     * @param matchIds          比赛ID集合
     * @return 比赛信息列表
     */
    @GET("/api/front/matchInfo/v3/getMatchInfoList/{lotteryCategoryId}")
    Call<ApiBaseKotlin<List<AppMatchInfoModel>>> getMatchInfoList(@Path("lotteryCategoryId") String lotteryCategoryId,
                                                           @Query("matchInfoIds") String matchIds);

    /**
     * 购买方案
     *
     * @param params 方案参数
     * @return 基础响应
     */
    @POST("front/buy/thread")
    Call<ApiBase> buyThread(@QueryMap Map<String, String> params);

    /**
     * 获取胜负彩列表
     *
     * @return 胜负彩列表
     */
    @GET("front/matchInfo/getMatchSFCList")
    Call<ApiMatchList> getSfcMatches();

    /**
     * 胜负彩列表（旧版胜负彩页）：按赛事行读
     */
    @GET("front/matchInfo/getMatchSFCList")
    Call<ApiMatchInfoList> getMatchInfoList();

    /**
     * 获取活动列表
     *
     * @param offset 偏移量
     * @param limit  每页大小
     * @return 活动列表响应
     */
    @GET("/api/front/quiz/activity/list/{offset}/{limit}")
    Call<ApiActivityList> getActivityList(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 获取点卡详情
     *
     * @param userPointCardId 点卡 ID
     * @return 点卡详情
     */
    @GET("/api/front/card/pointCard/detail/{userPointCardId}")
    Call<ApiPointCardDetail> getPointCardDetail(@Path("userPointCardId") long userPointCardId);

    /**
     * 修改昵称/资料
     *
     * @param params 用于修改用户个人信息的参数
     * @return 修改用户信息响应
     */
    @POST("/api/front/user/edit")
    Call<ApiUpdateUser> editUser(@QueryMap Map<String, String> params);

    /**
     * 获取关注专家数量
     *
     * @return 用户关注的专家数量
     */
    @GET("/api/front/expert/follow/list/count")
    Call<ApiCountFollowExpert> getFollowExpertCount();

    /**
     * 获取消息列表
     *
     * @param offset 偏移量
     * @param size   每页大小
     * @return 消息列表响应
     */
    @GET("/api/front/message/v1/page/{offset}/{limit}")
    Call<ApiMessageList> getMessagePage(@Path("offset") int offset, @Path("limit") int size);

    /**
     * 购买点卡
     *
     * @param userPointCardId 点卡 ID
     * @return 基础响应
     */
    @POST("/api/front/buy/pointCard")
    Call<ApiBase> buyPointCard(@Query("userPointCardId") long userPointCardId);

    /**
     * 领取优惠券
     *
     * @param params 参数
     * @return 新用户信息
     */
    @POST("/api/front/coupon/getCoupon")
    Call<ApiNewUserGif> getCoupon(@QueryMap Map<String, String> params);

    /**
     * 收集用户信息
     *
     * @return 基础响应
     */
    @GET("/api/front/user/gatherInfo")
    Call<ApiBase> getGatherInfo();

    /**
     * 获取关注专家推送设置列表
     *
     * @param offset 偏移量
     * @param size   每页大小
     * @return 专家推送设置列表
     */
    @GET("/api/front/push/setting/list/followExpert/{offset}/{limit}")
    Call<ApiFollowExpertList> getFollowExpertSettings(@Path("offset") int offset, @Path("limit") int size);

    /**
     * 购买点卡（iOS）
     *
     * @param userPointCardId 用户点卡ID
     * @return 基础响应
     */
    @POST("/api/front/buy/ios/pointCard")
    Call<ApiBase> buyIosPointCard(@Query("userPointCardId") long userPointCardId);

    /**
     * 赔率变化推送设置
     *
     * @param params 赔率推送设置参数
     * @return 基础响应
     */
    @POST("/api/front/push/v2/setting/oddsChanges/update")
    Call<ApiBase> updateOddsChangesSetting(@QueryMap Map<String, String> params);

    /**
     * 获取个人资料
     *
     * @return 用户信息响应
     */
    @GET("/api/front/user/getUserInfo")
    Call<ApiUserInfo> getUserInfo();

    /**
     * 获取胜负彩精选方案
     *
     * @param offset 偏移量
     * @param limit  每页大小
     * @return 精选方案列表
     */
    @GET("/api/front/predict/selectionSfcThreads/{offset}/{limit}")
    Call<ApiAnyNineSFCList> getSfcSelectionThreads(@Path("offset") int offset,
                                                   @Path("limit") int limit);

    /**
     * 获取信息详情
     *
     * @param msgLogId 消息记录ID
     * @return 消息详情响应
     */
    @GET("/api/front/message/v1/getMessageInfo")
    Call<ApiGetMessageInfo> getMessageDetail(@Query("msgLogId") long msgLogId);

    /**
     * 设置开赛提醒
     *
     * @param params 提醒参数
     * @return 基础响应
     */
    @POST("/api/front/liveRemind/setting/set")
    Call<ApiBase> setLiveRemind(@QueryMap Map<String, Object> params);

    /**
     * 获取专家走势元数据
     *
     * @return 趋势描述列表
     */
    @GET("front/expert/trend/meta")
    Call<ApiTrendDesList> getTrendMeta();

    /**
     * 获取用户点卡列表
     *
     * @param offset 偏移量
     * @param size   每页数量
     * @return 点卡列表
     */
    @GET("/api/front/card/pointCard/list/{offset}/{size}")
    Call<ApiPointCardList> getPointCardList(@Path("offset") int offset, @Path("size") int size);

    /**
     * 删除消息
     *
     * @param msgLogId 消息日志ID
     * @return 基础响应
     */
    @POST("/api/front/message/v1/delMessage")
    Call<ApiBase> deleteMessage(@Query("msgLogId") long msgLogId);

    /**
     * 发送聊天消息
     *
     * @param params 聊天消息参数
     * @return 基础响应
     */
    @POST("/api/front/pushChat/message/send")
    Call<ApiBase> sendChatMessage(@QueryMap Map<String, Object> params);

    /**
     * 获取商品列表
     *
     * @return 商品列表
     */
    @GET("front/goods/list")
    Call<ApiGoodList> getGoodsList();

    /**
     * 获取弹窗列表
     *
     * @param timing 弹窗触发时机
     * @return 弹窗选项
     */
    @GET("/api/front/dialogbox/list")
    Call<ApiDialogList> getDialogList(@Query("timing") long timing);

    /**
     * 获取版本信息
     *
     * @return 版本信息响应
     */
    @GET("/api/front/version/v2/query")
    Call<ApiVersion> getVersionInfo();

    /**
     * 查看分析 (解锁分析)
     *
     * @param matchInfoId 比赛ID
     * @return 基础响应
     */
    @POST("/api/front/matchThreadAnalyze/unLock/{matchInfoId}")
    Call<ApiBase> unlockMatchAnalyze(@Path("matchInfoId") long matchInfoId);

    /**
     * 升级版本后赠送积分
     *
     * @return 基础响应
     */
    @POST("/api/front/version/upVersionGiveScore")
    Call<ApiBase> giveScoreForUpgrade();

    /**
     * 获取进行中的置顶比赛列表
     *
     * @param lastMatchInfoId 上一页最后一场比赛ID
     * @return 置顶比赛数据
     */
    @GET("/api/front/matchInfo/v3/getMatchTop/startingList")
    Call<ApiBaseKotlin<MatchTopModel>> getStartingMatchTop(@Query("lastMatchInfoId") long lastMatchInfoId);

    /**
     * 获取未读消息总数
     *
     * @return 未读消息总数响应
     */
    @GET("/api/front/message/v1/getNotReadListCount")
    Call<ApiGetNotReadListCount> getUnreadMessageCount();

    /**
     * 全部标记已读
     *
     * @return 基础响应
     */
    @POST("/api/front/message/v1/updateAllMsgToRead")
    Call<ApiBase> markAllMessagesRead();

    /**
     * 全部删除消息
     *
     * @return 基础响应
     */
    @POST("/api/front/message/v1/delAllMessage")
    Call<ApiBase> deleteAllMessages();

    /**
     * 获取免费专区
     *
     * @return 免费专区列表响应
     */
    @GET("/api/front/free/getFreeArea")
    Call<ApiFreeProjectList> getFreeArea();

    /**
     * 获取区号列表
     *
     * @return 区号列表响应
     */
    @GET("/api/front/user/mobile/area/list")
    Call<ApiAreaList> getAreaList();

    /**
     * 获取推送设置信息
     *
     * @return 推送设置信息响应
     */
    @GET("/api/front/push/setting/info")
    Call<ApiGetSettingInfo> getSettingInfo();

    /**
     * 卡券中心 活动信息
     *
     * @return 卡券中心活动信息响应
     */
    @GET("/api/front/cardCouponCenter/info")
    Call<ApiCardCouponCenterModel> getCardCouponCenterInfo();

    /**
     * 获取弹窗列表
     *
     * @return 弹窗列表响应
     */
    @GET("/api/front/dialogbox/list")
    Call<ApiDialogList> getDialogs();

    /**
     * 领取1元体验券
     *
     * @return 1元体验券领取结果响应
     */
    @POST("/api/front/coupon/getOneRMBExperience/couponWrap")
    Call<ApiOneRMBExperience> getOneRmbExperience();

    /**
     * 获取“我的”界面功能列表
     *
     * @return 我的界面功能列表响应
     */
    @GET("/api/front/mypage/getFunctions")
    Call<ApiMyPageEntrance> getMyPageFunctions();

    /**
     * 获取WebSocket接入信息
     *
     * @return WebSocket接入信息响应
     */
    @GET("/api/front/ws/client/access")
    Call<ApiWSAccess> getWsAccess();

    /**
     * 获取开赛提醒信息
     *
     * @return 开赛提醒信息响应
     */
    @GET("/api/front/liveRemind/setting/info")
    Call<ApiBaseKotlin<LiveRemindModel>> getLiveRemindInfo();

    /**
     * 获取即将开赛或正在开赛已关注比赛的IDs
     *
     * @return 关注的比赛ID集合
     */
    @GET("/api/front/matchInfo/v3/getFocusNotStartOrStartingMatch")
    Call<ApiBaseKotlin<Set<String>>> getFocusMatchIds();

    /**
     * 聊天室竞猜信息
     *
     * @param gameId 竞猜ID
     * @return 竞猜信息
     */
    @GET("/api/front/pushChat/game/{gameId}")
    Call<ApiBaseKotlin<ChatGameModel>> getChatGame(@Path("gameId") long gameId);

    /**
     * 参与聊天室竞猜
     */
    @POST("/api/front/pushChat/game/vote")
    Call<ApiBase> joinVote(@Query("matchId") long matchId,
                           @Query("voteId") long voteId,
                           @Query("optionId") int optionId);

    /**
     * 聊天室礼物列表
     */
    @GET("/api/front/chat/gift/list")
    Call<ApiBaseKotlin<ChatGiftModel>> getChatGiftList();

    /**
     * 聊天室礼物任务列表
     */
    @GET("/api/front/chat/gift/task/list")
    Call<ApiBaseKotlin<List<ChatGiftTaskModel>>> getChatGiftTaskList();

    /**
     * 聊天室送礼物
     */
    @POST("/api/front/chat/gift/send")
    Call<ApiBase> sendChatGift(@Query("matchId") Long matchId,
                               @Query("giftId") Long giftId,
                               @Query("payType") Integer payType,
                               @Query("homeStatus") int homeStatus);

    /**
     * 聊天室发金币包
     */
    @POST("/api/front/chat/redPacket/send")
    Call<ApiBase> sendRedPocket(@Query("chatId") long chatId,
                                @Query("coins") int coins,
                                @Query("count") int count);

    /**
     * 金币包详情（领取记录）
     */
    @GET("/api/front/chat/redPacket/detail/{redBizId}")
    Call<ApiBaseKotlin<RedPocketDetailModel>> getRedPocketDetail(@Path("redBizId") String redBizId);

    /**
     * 资料库：按球类的赛事分类
     */
    @GET("/api/front/database/list/{sportType}")
    Call<ApiBaseKotlin<DatabaseModel>> getDatabase(@Path("sportType") int sportType);

    /**
     * 资料库：搜索赛事
     */
    @GET("/api/front/database/search")
    Call<ApiBaseKotlin<LeagueSearchResult>> searchLeague(@Query("keyword") String keyword);

    /**
     * 赛事列表（旧版）：当天比赛
     */
    @GET("/api/front/matchInfo/getMatchList/{lotteryCategoryId}")
    Call<ApiCompetitionInfo> getMatchList(@Path("lotteryCategoryId") int lotteryCategoryId,
                                          @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 赛事列表（旧版）：已结束比赛，分页
     */
    @GET("/api/front/matchInfo/getPagedMatchList/{lotteryCategoryId}/{offset}/{size}")
    Call<ApiCompetitionInfo> getPagedMatchList(@Path("lotteryCategoryId") int lotteryCategoryId,
                                               @Path("offset") int offset,
                                               @Path("size") int size,
                                               @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 赛事列表（旧版）：未开始比赛，分页
     */
    @GET("/api/front/matchInfo/getMoreMatchList/{lotteryCategoryId}/{offset}/{size}")
    Call<ApiCompetitionInfo> getMoreMatchList(@Path("lotteryCategoryId") int lotteryCategoryId,
                                              @Path("offset") int offset,
                                              @Path("size") int size,
                                              @Query("leagueMatchIds") String leagueMatchIds);

    /**
     * 即时比分（旧版）：推送过的比赛，分页
     */
    @GET("/api/front/matchInfo/getPushMatchList/{offset}/{size}")
    Call<ApiRealTimeMatch> getPushMatchList(@Path("offset") int offset, @Path("size") int size);

    /**
     * 即时比分（旧版）：进行中的比赛，带联赛筛选和盘口参数
     */
    @GET("/api/front/matchInfo/getLiveMatchList/{lotteryCategoryId}")
    Call<ApiRealTimeMatch> getRealTimeMatches(@Path("lotteryCategoryId") long lotteryCategoryId,
                                              @Query("leagueMatchIds") String leagueMatchIds,
                                              @Query("handicapChangesSwitch") String handicapChangesSwitch,
                                              @Query("proportionId") String proportionId,
                                              @Query("companyId") String companyId);


    /**
     * 点卡激活
     */
    @POST("/api/front/card/pointCard/activate/{userPointCardId}")
    Call<ApiBase> activatePointCard(@Path("userPointCardId") long userPointCardId);

    /**
     * 数据服务：领取赠送的试用天数
     */
    @POST("/api/front/buy/sp/activatePresentDays")
    Call<ApiPresentDays> activatePresentDays(@Query("spTypeId") int spTypeId);

    /**
     * 数据服务：激活 VIP 试用
     */
    @POST("/api/front/buy/sp/vip/activate")
    Call<ApiDataString> activateSpVip(@Query("spId") int spId);

    /**
     * 数据服务：激活试用卡
     */
    @POST("/api/front/buy/sp/trialCard/activate")
    Call<ApiDataString> activateTrialCard(@Query("userSPTrialCardId") Long userSPTrialCardId);

    /**
     * 数据服务：我的试用卡（bizStatus 0 未激活 1 使用中 2 已过期），分页
     */
    @GET("/api/front/buy/sp/trialCard/list/{bizStatus}/{offset}/{limit}")
    Call<ApiTryCardList> getTrialCardList(@Path("bizStatus") int bizStatus, @Path("offset") int offset, @Path("limit") int limit);

    /**
     * 数据服务：订阅（免费）
     */
    @POST("/api/front/buy/sp")
    Call<ApiBase> buyFreeService(@Query("subId") long subId);

    /**
     * 数据服务：订阅
     */
    @POST("/api/front/buy/sp")
    Call<ApiBase> buyService(@Query("subId") long subId);

    /**
     * 数据服务：订阅
     */
    @POST("/api/front/buy/sp")
    Call<ApiBase> subscribeService(@Query("subId") long subId);

    /**
     * 数据服务：购买产品
     */
    @POST("/api/front/buy/sp")
    Call<ApiBase> buyServiceProduct(@Query("productId") long productId, @Query("discountsType") int discountsType);

    /**
     * 数据服务：弹窗已展示
     */
    @POST("/api/front/dialogbox/report")
    Call<ApiBase> reportDialogBox(@Query("type") int type, @Query("dataId") long dataId);

    /**
     * 澳门心水：列表
     */
    @GET("/api/front/sp/macauStar/list/{offset}/{limit}")
    Call<ApiMacauStar> getMacauStarList(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 澳门心水：比赛详情
     */
    @GET("/api/front/sp/macauStar/detail/{matchId}")
    Call<ApiMacauDetail> getMacauDetail(@Path("matchId") long matchId);

    /**
     * 冷热指数：列表
     */
    @GET("/api/front/sp/relotteryIndex/list/{offset}/{limit}")
    Call<ApiRelotteryIndex> getRelotteryIndex(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 冷热指数：比赛详情
     */
    @GET("/api/front/sp/elo/detail/{matchId}")
    Call<ApiEloDetail> getEloDetail(@Path("matchId") long matchId);

    /**
     * 冷热指数：时间曲线
     */
    @GET("/api/front/sp/elo/timeCurve/{itemId}")
    Call<ApiEloDetailTimeCurve> getEloDetailTimeCurve(@Path("itemId") Long itemId);

    /**
     * 冷热指数：球队详情
     */
    @GET("/api/front/sp/team/detail/{leagueMatchId}/{teamId}/{offset}/{limit}")
    Call<ApiTeamDetailModel> getTeamDetail(@Path("leagueMatchId") long leagueMatchId, @Path("teamId") long teamId,
                                           @Path("offset") int offset, @Path("limit") int limit);

    /**
     * 批量删除收藏（id 以逗号分隔）
     */
    @POST("/api/front/fav/batchCancelFavorite")
    Call<ApiBase> deleteFavors(@Query("threadIds") String threadIds);

    /**
     * 批量取消关注专家（id 以逗号分隔）
     */
    @POST("/api/front/user/batchUnfollow")
    Call<ApiBase> unfollowExperts(@Query("expertIds") String expertIds);

    /**
     * 专家榜单：榜单详情
     */
    @GET("/api/front/expert/rank/detail/{id}")
    Call<ApiBaseKotlin<List<ExpAllItemModel>>> getExpertDetailList(@Path("id") int id);

    /**
     * 专家榜单：近期
     */
    @GET("/api/front/expert/rank/recent/{id}")
    Call<ApiBaseKotlin<List<ExpAllItemModel>>> getExpertRecentList(@Path("id") int id);

    /**
     * 专家榜单：历史
     */
    @GET("/api/front/expert/rank/history/{id}")
    Call<ApiBaseKotlin<List<ExpAllItemModel>>> getExpertHistoryList(@Path("id") int id);

    /**
     * 专家榜单：分页
     */
    @GET("/api/front/expert/rank/page/{type}/{page}/{size}")
    Call<ApiBaseKotlin<List<ExpAllItemModel>>> getExpertPageList(@Path("type") int type, @Path("page") int page, @Path("size") int size);

    /**
     * 社区：话题列表（cursor 为上一页最后一条的 typeCombineId）
     */
    @GET("/api/front/community/topic/list")
    Call<ApiBaseKotlin<CommunityTabModel>> getCommunityTopics(@Query("type") String type, @Query("cursor") String cursor,
                                                              @Query("tabId") String tabId);

    /**
     * 社区：用户主页
     */
    @GET("/api/front/community/user/profile/{userId}")
    Call<ApiBaseKotlin<UserForumProfile>> getUserForumProfile(@Path("userId") String userId);

    /**
     * 社区：用户的帖子
     */
    @GET("/api/front/community/user/topics/{userId}")
    Call<ApiBaseKotlin<List<TopicListModel>>> getUserTopicList(@Path("userId") String userId, @Query("typeCombineId") String typeCombineId);

    /**
     * 社区：我的评论
     */
    @GET("/api/front/community/user/comments")
    Call<ApiBaseKotlin<List<ForumUserCommentListVo>>> getUserCommentList(@Query("lastCommentId") String lastCommentId, @Query("size") int size);


    /**
     * 数据服务：产品与价格信息
     */
    @GET("/api/front/sp/crossTrade/info/{serviceType}")
    Call<ApiCrossTrade> getCrossTrade(@Path("serviceType") int serviceType);

    /**
     * 数据服务：交叉盘卡片（当前与历史）
     */
    @GET("/api/front/sp/crossTrade/list/{offset}/{limit}")
    Call<ApiCrossTradeCard> getCrossTradeCardList(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 五星指数：联赛分布（sortType 1/2 总推荐数，3/4 总命中率，5/6 近期命中率；奇数从高到低）
     */
    @GET("/api/front/sp/macauStar/league/list/{sortType}")
    Call<ApiMacauStarLeagueList> getMacauStarLeagueList(@Path("sortType") int sortType);

    /**
     * 五星指数：联赛详情
     */
    @GET("/api/front/sp/macauStar/league/detail/{leagueMatchId}/{offset}/{limit}")
    Call<ApiMacauStarLeagueMatchDetail> getMacauStarLeagueDetail(@Path("leagueMatchId") long leagueMatchId,
                                                                 @Path("offset") int offset, @Path("limit") int limit);

    /**
     * 红彩指数：联赛分布（sortType 同五星指数）
     */
    @GET("/api/front/sp/relotteryIndex/league/list/{sortType}")
    Call<ApiRelotteryIndexLeagueList> getRelotteryIndexLeagueList(@Path("sortType") int sortType);

    /**
     * 红彩指数：联赛详情
     */
    @GET("/api/front/sp/relotteryIndex/league/detail/{leagueMatchId}/{offset}/{limit}")
    Call<ApiRelotteryIndexLeagueMatchDetail> getRelotteryIndexLeagueDetail(@Path("leagueMatchId") long leagueMatchId,
                                                                           @Path("offset") int offset, @Path("limit") int limit);

    /**
     * 红彩指数：联赛等级分榜
     */
    @GET("/api/front/sp/elo/league/rankScore/{leagueMatchId}")
    Call<ApiLeagueRankScoreList> getLeagueRankScore(@Path("leagueMatchId") long leagueMatchId);

    /**
     * 盘路榜
     */
    @GET("/api/front/sp/dishRoad/list/{offset}/{limit}")
    Call<ApiDishRoadList> getDishRoadList(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * 付费服务：各项数据服务与用户的开通状态
     */
    @GET("/api/front/sp/service/list")
    Call<ApiPayServiceList> getPayServiceList();

    /**
     * AI 专家：可定制方案的联赛与比赛
     */
    @GET("/api/front/ai/personal/leagueMatch/{matchId}")
    Call<ApiBaseKotlin<AiPersonalLeagueMatchModel>> getAiPersonalLeagueMatch(@Path("matchId") long matchId);

    /**
     * AI 专家：方案列表（在售与已完赛）
     */
    @GET("/api/front/ai/scheme/list/{expId}/{schemeType}")
    Call<ApiBaseKotlin<AiSchemeListModel>> getAiSchemeList(@Path("expId") long expId, @Path("schemeType") int schemeType);

    /**
     * 问专家：可提问的专家（问答卡、包月服务）
     */
    @GET("/api/front/ask/expert/list")
    Call<ApiBaseKotlin<List<AskExpModel>>> getAskExpertList();

}
