/*
 * Defines a table of named int constants with no methods and no instance state; the class comment
 * describes them as resource IDs of views and view attribute values. Each field is static, final
 * and set from a literal, so it is a compile-time constant. The compiler copies the number into
 * every class that reads it, so a changed value reaches a caller only when that caller is
 * recompiled. In every name group traced below, values rise with the ASCII order of the field
 * names, not with the order of declaration.
 */
package app.databinding;

/**
 * <h1>ViewIds</h1>
 * Resource IDs of views and view attribute values.
 */
public final class ViewIds {

    /**
     * Value 2131296878 sits between toast_text (2131296877) and toolbar_back_imageView
     * (2131296879). toolbar_title_imageView is declared near the end of the class but holds
     * 2131296883, right after toolbar_search_imageView. Moving a declaration within the file does
     * not change any value, because each value is written out as a literal.
     */
    public static final int toolbar = 2131296878;
    /**
     * Value 2131296479 falls between disableHome (478) and drop (480), counting only the last
     * three digits. "disableHome" sorts before "drawerLayout" because 'i' < 'r', and
     * "drawerLayout" sorts before "drop" because 'a' < 'o'. The same ASCII rule places every group
     * shown below.
     */
    public static final int drawerLayout = 2131296479;
    public static final int gallery = 2131296505;
    /**
     * A bare name sorts before every longer name that starts with it. recyclerView (2131296771)
     * therefore precedes recyclerView_closeNotify_imageView (772) and the rest of the
     * recyclerView_ run, which ends at recyclerView_progressBar (778).
     */
    public static final int recyclerView = 2131296771;
    public static final int navigationView = 2131296654;
    /**
     * The viewPager names take the run 919–927 in the last three digits. viewPagerActivity_include
     * (919) comes before viewPagerTab (920), which comes before the viewPager_ names (921 on),
     * because 'A' (65) < 'T' (84) < '_' (95). Within that run, viewPager_tab_frameLayout (925)
     * precedes viewPager_tabsShadow_layout (926) because '_' (95) < 's' (115).
     * viewPager_tabsShadow_layout precedes viewPager_tabs_layout (927) because 'S' (83) < '_'.
     */
    public static final int viewPager_tab_frameLayout = 2131296925;
    public static final int viewPager_rtlViewPager = 2131296924;
    public static final int viewPager_tabsShadow_layout = 2131296926;
    public static final int viewPager_tabs_layout = 2131296927;
    public static final int viewPagerTab = 2131296920;
    public static final int viewPager_progressBar = 2131296923;
    public static final int viewPager_nothingFound_textView = 2131296922;
    public static final int viewPager_myRetryView = 2131296921;
    /**
     * The aboutUs group covers 2131296266 to 2131296277. aboutUs_aboutUsTag_textView (266) sits
     * below aboutUs_aboutUs_textView (267) because uppercase 'T' (84) sorts before '_' (95).
     * aboutUs_include (274) lands in the middle of the run, even though it is declared much
     * further down the file.
     */
    public static final int aboutUs_content_layout = 2131296270;
    public static final int aboutUs_imageView = 2131296273;
    public static final int aboutUs_guideline = 2131296272;
    public static final int aboutUs_firstTitle_guideline = 2131296271;
    public static final int aboutUs_aboutUs_textView = 2131296267;
    public static final int aboutUs_aboutUsTag_textView = 2131296266;
    public static final int aboutUs_contactUs_recyclerView = 2131296269;
    public static final int aboutUs_contactUsTag_textView = 2131296268;
    public static final int aboutUs_progressBar = 2131296277;
    public static final int aboutUs_nothingFound_textView = 2131296276;
    public static final int aboutUs_myRetryView = 2131296275;
    /**
     * The navItem values run from 646 (background_layout) to 653 (title_textView).
     * counterHelper_view (647) comes before counter_textView (648), and headerTitle_textView (649)
     * before header_layout (650), because an uppercase letter sorts before '_'.
     * navHeader_imageView and navHeader_textView (644, 645) come just before this run, since 'H' <
     * 'I'.
     */
    public static final int navItem_item_layout = 2131296652;
    public static final int navItem_icon_imageView = 2131296651;
    public static final int navItem_title_textView = 2131296653;
    public static final int navItem_counter_textView = 2131296648;
    public static final int navItem_counterHelper_view = 2131296647;
    public static final int navItem_headerTitle_textView = 2131296649;
    public static final int navItem_background_layout = 2131296646;
    public static final int navItem_header_layout = 2131296650;
    /**
     * Every cartProductItem_ value (354–365) is lower than every cart_ value (366–415), because
     * "cartP" sorts before "cart_" ('P' = 80, '_' = 95). cart_content_layout (366), declared last
     * in this block, is therefore the lowest cart_ value.
     */
    public static final int cart_continue_customProgressButton = 2131296367;
    public static final int cart_coupon_customProgressButton = 2131296368;
    /**
     * cart_coupon_customProgressButton (368) and cart_coupon_editText (369) sort ahead of
     * cart_coupons_recyclerView (370), because after the shared prefix "cart_coupon", '_' (95)
     * comes before 's' (115).
     */
    public static final int cart_coupon_editText = 2131296369;
    public static final int cart_coupons_recyclerView = 2131296370;
    /**
     * The cartProductItem_ run opens right after cancel_button (353), since "canc" sorts before
     * "cart". Inside the run, cancelRemove_textView (354) precedes cardView (355) because 'n' <
     * 'r'. removed_layout (361) precedes removed_textView (362) because 'l' < 't'.
     */
    public static final int cartProductItem_cardView = 2131296355;
    public static final int cartProductItem_removed_textView = 2131296362;
    public static final int cartProductItem_imageView = 2131296358;
    public static final int cartProductItem_regularPrice_textView = 2131296360;
    public static final int cartProductItem_delete_imageView = 2131296357;
    public static final int cartProductItem_title_textView = 2131296363;
    public static final int cartProductItem_cancelRemove_textView = 2131296354;
    public static final int cartProductItem_totalPriceTag_textView = 2131296364;
    public static final int cartProductItem_customNumberPicker = 2131296356;
    public static final int cartProductItem_price_textView = 2131296359;
    public static final int cartProductItem_removed_layout = 2131296361;
    public static final int cartProductItem_totalPrice_textView = 2131296365;
    public static final int cart_recyclerView = 2131296409;
    public static final int cart_stepView = 2131296412;
    public static final int cart_delivery_guideline = 2131296384;
    /**
     * The delivery names fill 380–384. deliveryDayTag_textView (380) and deliveryDay_spinner (381)
     * come before deliveryTimeTag_textView (382) and deliveryTime_spinner (383), because 'D' <
     * 'T'. cart_delivery_guideline takes the highest value, 384, because the '_' after "delivery"
     * sorts after the uppercase 'D' and 'T'.
     */
    public static final int cart_deliveryDayTag_textView = 2131296380;
    public static final int cart_deliveryTime_spinner = 2131296383;
    public static final int cart_deliveryDay_spinner = 2131296381;
    public static final int cart_deliveryTimeTag_textView = 2131296382;
    /**
     * The customer names fill 371–379, ordered Address, CityTag, City_spinner, Email, Mobile,
     * Name, PostCode, StateTag, State_spinner. In each Tag/spinner pair the Tag name comes one
     * value lower, because 'T' sorts before '_'.
     */
    public static final int cart_customerCity_spinner = 2131296373;
    public static final int cart_customerState_spinner = 2131296379;
    public static final int cart_customerAddress_editText = 2131296371;
    public static final int cart_customerName_editText = 2131296376;
    public static final int cart_customerEmail_editText = 2131296374;
    public static final int cart_customerMobile_editText = 2131296375;
    public static final int cart_customerStateTag_textView = 2131296378;
    public static final int cart_customerCityTag_textView = 2131296372;
    public static final int cart_customerPostCode_editText = 2131296377;
    public static final int cart_transferData_include = 2131296414;
    public static final int cart_invoice_customInvoiceView = 2131296394;
    public static final int cart_payableAmount_textView = 2131296397;
    public static final int cart_discount_textView = 2131296387;
    public static final int cart_discount_layout = 2131296386;
    public static final int cart_discountEditText_layout = 2131296385;
    public static final int cart_transportCost_textView = 2131296415;
    public static final int cart_shrinkHeight_view = 2131296411;
    public static final int cart_footerTopSpace_view = 2131296390;
    public static final int cart_footer_layout = 2131296391;
    public static final int cart_expand_imageView = 2131296389;
    public static final int cart_expandHeight_view = 2131296388;
    public static final int cart_totalCartPrice_textView = 2131296413;
    public static final int cart_realtimeBlurView = 2131296408;
    public static final int cart_grayBackground_view = 2131296392;
    public static final int cart_shrinkFooterTopSpace_view = 2131296410;
    /**
     * The paymentDialog names fill 398–406. bottomSpace_view (398) and content_layout (399) come
     * before layout (400). payableAmount (401) precedes payingHomeDoor_* (402, 403) because 'a' <
     * 'i'. payingHomeDoor precedes payment_customProgressButton (404) because 'i' < 'm'.
     * topSpace_view is 405, and the last name in the group is 406. The declaration order here
     * differs from the value order.
     */
    public static final int cart_paymentDialog_layout = 2131296400;
    public static final int cart_paymentDialog_topSpace_view = 2131296405;
    public static final int cart_paymentDialog_payableAmount_textView = 2131296401;
    public static final int cart_paymentDialog_zarinPal_expandableOptionRadio = 2131296406;
    public static final int cart_paymentDialog_payingHomeDoor_expandableOptionRadio = 2131296402;
    public static final int cart_paymentDialog_payment_customProgressButton = 2131296404;
    public static final int cart_paymentDialog_bottomSpace_view = 2131296398;
    public static final int cart_paymentDialog_content_layout = 2131296399;
    public static final int cart_paymentDialog_payingHomeDoor_textView = 2131296403;
    /**
     * cart_progressBar (407) and cart_realtimeBlurView (408) follow the paymentDialog run, because
     * "paymentDialog" sorts before "progressBar" ('a' < 'r'). They precede cart_recyclerView (409)
     * because 'a' < 'e' at the third letter.
     */
    public static final int cart_progressBar = 2131296407;
    public static final int cart_nothingFound_textView = 2131296396;
    public static final int cart_myRetryView = 2131296395;
    public static final int cart_content_layout = 2131296366;
    /**
     * The categoryItem values are layout 416, roundedImageView 417 and title_textView 418. The
     * group sits after every cart_ value, because "cart" sorts before "cate" ('r' < 't'). It sits
     * before cellHeader_textView (419), because 'a' < 'e'.
     */
    public static final int categoryItem_roundedImageView = 2131296417;
    public static final int categoryItem_title_textView = 2131296418;
    public static final int categoryItem_layout = 2131296416;
    public static final int couponItem_title_textView = 2131296459;
    public static final int couponItem_cancel_imageView = 2131296458;
    /**
     * The couponDialog_ names (455–457) come just below the couponItem_ names (458, 459), because
     * 'D' (68) < 'I' (73). Within couponItem_, cancel_imageView (458) precedes title_textView
     * (459).
     */
    public static final int couponDialog_message_textView = 2131296456;
    public static final int couponDialog_coupons_textView = 2131296455;
    public static final int couponDialog_ok_button = 2131296457;
    /**
     * The imageSliderItem values run imageView 522, overLay_view 523, space_view 524,
     * title_textView 525. They follow image (521), because a bare name sorts before any longer
     * name that begins with it.
     */
    public static final int imageSliderItem_imageView = 2131296522;
    public static final int imageSliderItem_title_textView = 2131296525;
    public static final int imageSliderItem_space_view = 2131296524;
    public static final int imageSliderItem_overLay_view = 2131296523;
    /**
     * The tableCellItem border names fill 839–843 as bottom, end, start, title, top.
     * title_textView (842) lands between startBorder_view (841) and topBorder_view (843), because
     * "ti" < "to". Adding a new name inside this prefix would shift the others only if the values
     * were regenerated. As literals they stay fixed until someone edits them.
     */
    public static final int tableCellItem_title_textView = 2131296842;
    public static final int tableCellItem_startBorder_view = 2131296841;
    public static final int tableCellItem_topBorder_view = 2131296843;
    public static final int tableCellItem_endBorder_view = 2131296840;
    public static final int tableCellItem_bottomBorder_view = 2131296839;
    /**
     * tagItem_layout (844) and tagItem_textView (845) come before the tag_ keys (846–853), because
     * 'I' < '_'. They follow the tableCellItem run, because "tab" < "tag".
     */
    public static final int tagItem_layout = 2131296844;
    public static final int tagItem_textView = 2131296845;
    public static final int welcome_name_imageView = 2131296931;
    /**
     * The productItem values run cardView 734, heart_imageView 735, imageView 736, layout 737,
     * price 738, rating_button 739, regularPrice 740, title 741. Then come product_include (742)
     * and productsListItem (743). "productI" sorts before "product_", and "product_" sorts before
     * "products", because '_' (95) < 's' (115).
     */
    public static final int productItem_layout = 2131296737;
    public static final int productItem_heart_imageView = 2131296735;
    public static final int productItem_title_textView = 2131296741;
    public static final int productItem_price_textView = 2131296738;
    public static final int productItem_regularPrice_textView = 2131296740;
    public static final int productItem_imageView = 2131296736;
    public static final int productItem_rating_button = 2131296739;
    public static final int productItem_cardView = 2131296734;
    /**
     * recyclerView_progressBar is declared much lower, at a separate spot in the file, yet it
     * holds 778, right after recyclerView_notify_textView (777). The value follows from the name
     * alone, so the scattered declarations do not need to be grouped for the numbers to stay
     * consistent.
     */
    public static final int recyclerView_notify_cardView = 2131296776;
    public static final int recyclerView_closeNotify_imageView = 2131296772;
    public static final int recyclerView_notify_textView = 2131296777;
    public static final int recyclerView_nothingFound_textView = 2131296775;
    public static final int recyclerView_myRetryView = 2131296774;
    /**
     * item_recyclerView (572) follows the itemSlideshow_ pair (570, 571), because 'S' < '_'. The
     * itemSlideshow_ pair follows italic (569), because "ita" < "ite".
     */
    public static final int item_recyclerView = 2131296572;
    public static final int vp_slider_layout = 2131296930;
    public static final int itemSlideshow_sliderView = 2131296571;
    public static final int itemSlideshow_layout = 2131296570;
    public static final int retry_imageView = 2131296782;
    public static final int retry_button = 2131296780;
    public static final int retry_connectionError_textView = 2131296781;
    public static final int toolbar_back_imageView = 2131296879;
    public static final int toolbar_search_imageView = 2131296882;
    public static final int toolbar_cart_imageView = 2131296881;
    public static final int toolbar_cartSpaceHolder_view = 2131296880;
    /**
     * The numberPickerView values are addCount_imageView 664, count_editText 665 and
     * minusCount_imageView 666. This run ends just before the lowercase names "off" and "on" (667,
     * 668), since 'N' sorts before 'f' and 'n' in the next character.
     */
    public static final int numberPickerView_count_editText = 2131296665;
    public static final int numberPickerView_addCount_imageView = 2131296664;
    public static final int numberPickerView_minusCount_imageView = 2131296666;
    public static final int recyclerView_progressBar = 2131296778;
    public static final int recyclerView_include = 2131296773;
    public static final int productsListView_title_textView = 2131296746;
    public static final int productsListView_showMore_textView = 2131296745;
    public static final int productsListView_recyclerView = 2131296744;
    public static final int productsList_searchView = 2131296747;
    /**
     * The productDetails_ names take 692–729 but are declared in no sorted order. For example,
     * price_textView (713) is declared first, and addNewComment_button (692), the lowest value, is
     * declared far down the list. When looking up an existing value, search by name. The position
     * in the file carries no meaning.
     */
    public static final int productDetails_price_textView = 2131296713;
    public static final int productDetails_rating_layout = 2131296717;
    public static final int productDetails_totalRating_ratingBar = 2131296729;
    public static final int productDetails_ratingAverage_textView = 2131296716;
    public static final int productDetails_commentsTag_textView = 2131296698;
    public static final int productDetails_buttons_layout = 2131296694;
    public static final int productDetails_discountPercent_textView = 2131296705;
    public static final int productDetails_prices_layout = 2131296714;
    public static final int productDetails_reviewOverLay_view = 2131296719;
    public static final int productDetails_technicalSpecifications_layout = 2131296726;
    public static final int productDetails_colorName_textView = 2131296695;
    /**
     * productImageItem_imageView (730) sits between productDetails_totalRating_ratingBar (729) and
     * productImagesView_customProductImagesGalley (731). The first boundary holds because 'D' <
     * 'I'. The second holds because, after "productImage", 'I' (73) < 's' (115).
     */
    public static final int productImageItem_imageView = 2131296730;
    public static final int productDetails_addToCart_button = 2131296693;
    public static final int productDetails_moreComments_progressBar = 2131296710;
    public static final int productDetails_technicalSpecificationsTag_textView = 2131296725;
    public static final int productDetails_review_autofitTextView = 2131296720;
    public static final int productDetails_regularPrice_textView = 2131296718;
    public static final int productDetails_customRatingDetails = 2131296702;
    public static final int productDetails_information_autofitTextView = 2131296707;
    public static final int productDetails_review_htmlTextView = 2131296721;
    public static final int productDetails_description_layout = 2131296703;
    public static final int productDetails_comments_recyclerView = 2131296700;
    public static final int productDetails_similarProducts_customProductsList = 2131296724;
    public static final int productDetails_description_textView = 2131296704;
    public static final int productDetails_features_recyclerView = 2131296706;
    public static final int productDetails_review_layout = 2131296722;
    public static final int productDetails_information_layout = 2131296708;
    public static final int productDetails_addNewComment_button = 2131296692;
    public static final int productDetails_moreComments_textView = 2131296711;
    public static final int productDetails_review_showMoreOrLess_textView = 2131296723;
    public static final int productDetails_comments_autofitTextView = 2131296699;
    public static final int productDetails_totalRating_layout = 2131296728;
    public static final int productDetails_commentsAndRating_layout = 2131296697;
    public static final int productDetails_customNumberPicker = 2131296701;
    public static final int productDetails_colors_recyclerView = 2131296696;
    public static final int productDetails_title_textView = 2131296727;
    public static final int productDetails_progressBar = 2131296715;
    public static final int productDetails_myRetryView = 2131296712;
    public static final int productDetails_layout = 2131296709;
    /**
     * Each rating index gets three adjacent values in the order diagramBackground_view,
     * diagram_view, textView. Index 0 takes 756, 757, 758, and index n starts at 756 + 3n, so
     * index 4 takes 768, 769, 770. The trailing digit is part of the name, so this arithmetic
     * holds only while exactly these fifteen names share the prefix.
     */
    public static final int ratingDetails_0_textView = 2131296758;
    public static final int ratingDetails_0_diagram_view = 2131296757;
    public static final int ratingDetails_0_diagramBackground_view = 2131296756;
    public static final int ratingDetails_1_textView = 2131296761;
    public static final int ratingDetails_1_diagram_view = 2131296760;
    public static final int ratingDetails_1_diagramBackground_view = 2131296759;
    public static final int ratingDetails_2_textView = 2131296764;
    public static final int ratingDetails_2_diagram_view = 2131296763;
    public static final int ratingDetails_2_diagramBackground_view = 2131296762;
    public static final int ratingDetails_3_textView = 2131296767;
    public static final int ratingDetails_3_diagram_view = 2131296766;
    public static final int ratingDetails_3_diagramBackground_view = 2131296765;
    public static final int ratingDetails_4_textView = 2131296770;
    public static final int ratingDetails_4_diagram_view = 2131296769;
    public static final int ratingDetails_4_diagramBackground_view = 2131296768;
    public static final int navigationView_recyclerView = 2131296655;
    /**
     * Each *_include constant sits inside its own prefix run: aboutUs_include 274, cart_include
     * 393, invoice_include 552, product_include 742 and viewPagerActivity_include 919. They are
     * declared together here, yet their values are far apart, because the value follows the name
     * and not this block.
     */
    public static final int cart_include = 2131296393;
    public static final int product_include = 2131296742;
    public static final int invoice_include = 2131296552;
    public static final int aboutUs_include = 2131296274;
    public static final int viewPagerActivity_include = 2131296919;
    /**
     * The productImagesView values are customProductImagesGalley 731, mainImage_imageView 732 and
     * recyclerView 733. They come right before productItem_cardView (734), because 's' sorts after
     * 'I' in "productImagesView" against "productItem".
     */
    public static final int productImagesView_customProductImagesGalley = 2131296731;
    public static final int productImagesView_recyclerView = 2131296733;
    public static final int productImagesView_mainImage_imageView = 2131296732;
    /**
     * The productColorItem values are border_imageView 688, imageView 689 and shadow_imageView
     * 690. productCommentDialog_author_editText (691) follows, because "Col" < "Com".
     * productDetails_addNewComment_button (692) comes after it.
     */
    public static final int productColorItem_border_imageView = 2131296688;
    public static final int productColorItem_imageView = 2131296689;
    public static final int productColorItem_shadow_imageView = 2131296690;
    public static final int iconItem_imageview = 2131296517;
    /**
     * The commentItem values run from avatar (437) to username (444). calendar_imageView (438)
     * precedes cardView (439) because 'l' < 'r'. ratingBar (441) precedes ratingBar_layout (442),
     * because a name sorts before any longer name that begins with it.
     */
    public static final int commentItem_avatar_imageView = 2131296437;
    public static final int commentItem_calendar_imageView = 2131296438;
    public static final int commentItem_date_textView = 2131296440;
    public static final int commentItem_text_textView = 2131296443;
    public static final int commentItem_cardView = 2131296439;
    public static final int commentItem_ratingBar = 2131296441;
    public static final int commentItem_username_textView = 2131296444;
    public static final int commentItem_ratingBar_layout = 2131296442;
    public static final int bannerItem_layout = 2131296346;
    public static final int bannerItem_imageView = 2131296345;
    /**
     * The phoneCallOrSMSDialog values are call_button 682, centerOfButtons_guideline 683,
     * imageView 684, newVersionAvailable_textView 685 and sms_button 686. This is the order in
     * which the names sort, not the order of declaration.
     */
    public static final int phoneCallOrSMSDialog_newVersionAvailable_textView = 2131296685;
    public static final int phoneCallOrSMSDialog_sms_button = 2131296686;
    public static final int phoneCallOrSMSDialog_call_button = 2131296682;
    public static final int phoneCallOrSMSDialog_centerOfButtons_guideline = 2131296683;
    public static final int phoneCallOrSMSDialog_imageView = 2131296684;
    public static final int productCommentDialog_author_editText = 2131296691;
    public static final int customTab_title_textView = 2131296463;
    public static final int customTab_counter_textView = 2131296462;
    public static final int navHeader_imageView = 2131296644;
    public static final int navHeader_textView = 2131296645;
    public static final int contactItem_contact_button = 2131296446;
    public static final int contactItem_contact_textView = 2131296447;
    public static final int contactItem_title_textView = 2131296449;
    public static final int contactItem_imageView = 2131296448;
    /**
     * The progressButtonView values (748–750) follow productsList_searchView (747), because "prod"
     * < "prog". They come before progress_circular (751), because 'B' < '_'.
     */
    public static final int progressButtonView_button = 2131296748;
    public static final int progressButtonView_progressBar = 2131296749;
    public static final int progressButtonView_textView = 2131296750;
    /**
     * The messageItem_ run (592–605) comes before the messageSelectedItem_ run (606–613), because
     * 'I' < 'S'. Both follow the bare message (591). Inside messageItem_, calendar_imageView (592)
     * precedes cancelRemove_textView (593) because 'l' < 'n'. normal_layout (600) precedes
     * removed_layout (601).
     */
    public static final int messageItem_title_textView = 2131296604;
    public static final int messageItem_trash_imageView = 2131296605;
    public static final int messageItem_calendar_imageView = 2131296592;
    public static final int messageItem_date_textView = 2131296595;
    public static final int messageItem_imageView = 2131296596;
    public static final int messageItem_message_textView = 2131296599;
    public static final int messageItem_line_view = 2131296597;
    public static final int messageItem_link_textView = 2131296598;
    public static final int messageItem_cardView = 2131296594;
    public static final int messageItem_cancelRemove_textView = 2131296593;
    public static final int messageItem_removed_textView = 2131296602;
    public static final int messageItem_normal_layout = 2131296600;
    public static final int messageItem_selected_layout = 2131296603;
    public static final int messageItem_removed_layout = 2131296601;
    public static final int messageSelectedItem_date_textView = 2131296607;
    public static final int messageSelectedItem_trash_imageView = 2131296613;
    public static final int messageSelectedItem_title_textView = 2131296612;
    public static final int messageSelectedItem_message_textView = 2131296611;
    public static final int messageSelectedItem_imageView = 2131296608;
    public static final int messageSelectedItem_calendar_imageView = 2131296606;
    public static final int messageSelectedItem_line_view = 2131296609;
    public static final int messageSelectedItem_link_textView = 2131296610;
    /**
     * transparent_view (892) follows transition_transform (891), because "transi" < "transp". It
     * sits just before tv_progress (893).
     */
    public static final int transparent_view = 2131296892;
    /**
     * The updateDialog_ names (900–906) precede the update_ names (907–915), because 'D' < '_'.
     * useLogo (916) follows them all, because "upd" < "use". In the declarations,
     * updateDialog_ok_button comes first but has the highest updateDialog_ value, 906.
     */
    public static final int updateDialog_ok_button = 2131296906;
    public static final int updateDialog_newVersionAvailable_textView = 2131296905;
    public static final int updateDialog_moreInfoSmall_textView = 2131296904;
    public static final int updateDialog_cancel_button = 2131296900;
    public static final int updateDialog_lastChanges_textView = 2131296903;
    public static final int updateDialog_lastChangesTag_textView = 2131296902;
    public static final int updateDialog_centerOfButtons_guideline = 2131296901;
    public static final int update_newVersion_textView = 2131296910;
    public static final int update_retry_button = 2131296912;
    public static final int update_currentVersion_textView = 2131296908;
    public static final int update_roundCornerProgressBar = 2131296913;
    public static final int update_percent_textView = 2131296911;
    public static final int update_content_layout = 2131296907;
    public static final int update_logo_imageView = 2131296909;
    public static final int update_volume_textView = 2131296915;
    public static final int update_shapeBlurView = 2131296914;
    /**
     * The invoiceItem_ run (529–542) precedes invoice_ (543–568), because 'I' < '_'. In the
     * invoice_ run, invoice_customInvoiceView (545) comes before invoice_customerNameTag_textView
     * (546), because 'I' (73) < 'e' (101). Each *Tag_textView name sits one value below its
     * partner, for example totalAmountTag 565 and totalAmount 566.
     */
    public static final int invoiceItem_date_textView = 2131296532;
    public static final int invoiceItem_trash_imageView = 2131296542;
    public static final int invoiceItem_name_textView = 2131296535;
    public static final int invoiceItem_nameTag_textView = 2131296534;
    public static final int invoiceItem_calendar_imageView = 2131296529;
    public static final int invoiceItem_totalPrice_textView = 2131296541;
    public static final int invoiceItem_totalPriceTag_textView = 2131296540;
    public static final int invoiceItem_cancelRemove_textView = 2131296530;
    public static final int invoiceItem_removed_textView = 2131296537;
    public static final int invoiceItem_imageView = 2131296533;
    public static final int invoiceItem_cardView = 2131296531;
    public static final int invoiceItem_status_textView = 2131296539;
    public static final int invoiceItem_statusTag_textView = 2131296538;
    public static final int invoiceItem_removed_layout = 2131296536;
    /**
     * invoice_myRetryView (555), invoice_progressBar (562) and invoice_nothingFound_textView (556)
     * are declared together but are spread through the run. For instance, the paidAmount,
     * paymentDate and print names fall between nothingFound and progressBar.
     */
    public static final int invoice_myRetryView = 2131296555;
    public static final int invoice_progressBar = 2131296562;
    public static final int invoice_nothingFound_textView = 2131296556;
    public static final int invoice_customerName_textView = 2131296547;
    public static final int invoice_customerNameTag_textView = 2131296546;
    public static final int invoice_addressTag_textView = 2131296543;
    public static final int invoice_totalAmountTag_textView = 2131296565;
    public static final int invoice_mobile_textView = 2131296554;
    public static final int invoice_mobileTag_textView = 2131296553;
    public static final int invoice_factorNumberTag_textView = 2131296550;
    public static final int invoice_totalAmount_textView = 2131296566;
    public static final int invoice_paymentDate_textView = 2131296560;
    public static final int invoice_totalDiscountTag_textView = 2131296567;
    public static final int invoice_customInvoiceView = 2131296545;
    public static final int invoice_print_button = 2131296561;
    public static final int invoice_shippingCost_textView = 2131296564;
    public static final int invoice_paidAmount_textView = 2131296558;
    public static final int invoice_address_textView = 2131296544;
    public static final int invoice_shippingCostTag_textView = 2131296563;
    public static final int invoice_paidAmountTag_textView = 2131296557;
    public static final int invoice_detailsTag_textView = 2131296548;
    public static final int invoice_paymentDateTag_textView = 2131296559;
    public static final int invoice_factorNumber_textView = 2131296551;
    public static final int invoice_details_tableView = 2131296549;
    public static final int invoice_totalDiscount_textView = 2131296568;
    /**
     * This field is declared after the rest of the toolbar names, but its value, 883, is the last
     * of the toolbar_ run (879–883), because "title" sorts after "search". top (884) comes right
     * after it.
     */
    public static final int toolbar_title_imageView = 2131296883;
    /**
     * Names in all uppercase get the lowest values in the class, because uppercase letters sort
     * before every lowercase letter. ALT is 256, then BOTTOM_END 257, BOTTOM_START 258, CTRL 259,
     * FUNCTION 260, META 261, SHIFT 262, SYM 263, TOP_END 264 and TOP_START 265, counting only the
     * last three digits. END sorts before START because 'E' < 'S'.
     */
    public final static int TOP_START = 2131296265;
    public final static int TOP_END = 2131296264;
    public final static int BOTTOM_START = 2131296258;
    public final static int BOTTOM_END = 2131296257;
    /**
     * A single declaration with six declarators creates six separate constant fields that share
     * these modifiers. Writing "final static" instead of "static final" changes nothing. The six
     * values interleave with the four TOP_/BOTTOM_ constants above, so a new uppercase name would
     * have to be checked against both blocks to keep the values distinct. A distinct value matters
     * wherever these constants serve as switch case labels, because duplicate case labels do not
     * compile.
     */
    public final static int
            ALT = 2131296256,
            CTRL = 2131296259,
            SYM = 2131296263,
            FUNCTION = 2131296260,
            META = 2131296261,
            SHIFT = 2131296262;
    /**
     * The accessibility_custom_action_ values follow string order of the suffix, not numeric
     * order. _0 is 279, _1 is 280, _10 through _19 take 281–290, _2 is 291, and _31 is 304. _4
     * through _9 then take 305–310. So the value for action n cannot be computed as 279 + n: for n
     * = 2 that gives 281, which is _10.
     */
    public static final int accessibility_action_clickable_span = 2131296278;
    public static final int accessibility_custom_action_0 = 2131296279;
    public static final int accessibility_custom_action_1 = 2131296280;
    public static final int accessibility_custom_action_10 = 2131296281;
    public static final int accessibility_custom_action_11 = 2131296282;
    public static final int accessibility_custom_action_12 = 2131296283;
    public static final int accessibility_custom_action_13 = 2131296284;
    public static final int accessibility_custom_action_14 = 2131296285;
    public static final int accessibility_custom_action_15 = 2131296286;
    public static final int accessibility_custom_action_16 = 2131296287;
    public static final int accessibility_custom_action_17 = 2131296288;
    public static final int accessibility_custom_action_18 = 2131296289;
    public static final int accessibility_custom_action_19 = 2131296290;
    public static final int accessibility_custom_action_2 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296292;
    public static final int accessibility_custom_action_21 = 2131296293;
    public static final int accessibility_custom_action_22 = 2131296294;
    public static final int accessibility_custom_action_23 = 2131296295;
    public static final int accessibility_custom_action_24 = 2131296296;
    public static final int accessibility_custom_action_25 = 2131296297;
    public static final int accessibility_custom_action_26 = 2131296298;
    public static final int accessibility_custom_action_27 = 2131296299;
    public static final int accessibility_custom_action_28 = 2131296300;
    public static final int accessibility_custom_action_29 = 2131296301;
    public static final int accessibility_custom_action_3 = 2131296302;
    public static final int accessibility_custom_action_30 = 2131296303;
    public static final int accessibility_custom_action_31 = 2131296304;
    public static final int accessibility_custom_action_4 = 2131296305;
    public static final int accessibility_custom_action_5 = 2131296306;
    public static final int accessibility_custom_action_6 = 2131296307;
    public static final int accessibility_custom_action_7 = 2131296308;
    public static final int accessibility_custom_action_8 = 2131296309;
    public static final int accessibility_custom_action_9 = 2131296310;
    /**
     * action0 (311) precedes action_back (312), because '0' (48) sorts before '_' (95). actions
     * (333) comes after the whole action_ run, because '_' (95) < 's' (115).
     */
    public static final int action0 = 2131296311;
    public static final int action_back = 2131296312;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_clear = 2131296320;
    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_divider = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_settings = 2131296330;
    public static final int action_text = 2131296331;
    public static final int action_voice = 2131296332;
    public static final int actions = 2131296333;
    public static final int activity_chooser_view_content = 2131296334;
    public static final int add = 2131296335;
    public static final int adjust_height = 2131296336;
    public static final int adjust_width = 2131296337;
    public static final int alertTitle = 2131296338;
    public static final int all = 2131296339;
    public static final int always = 2131296340;
    public static final int async = 2131296341;
    public static final int auto = 2131296342;
    public static final int auto_center = 2131296343;
    public static final int back_and_forth = 2131296344;
    public static final int barrier = 2131296347;
    public static final int beginning = 2131296348;
    public static final int blocking = 2131296349;
    public static final int bottom = 2131296350;
    public static final int buttonPanel = 2131296351;
    public static final int cancel_action = 2131296352;
    public static final int cancel_button = 2131296353;
    public static final int cellHeader_textView = 2131296419;
    public static final int cell_textview = 2131296420;
    public static final int center = 2131296421;
    public static final int center_horizontal = 2131296422;
    public static final int center_vertical = 2131296423;
    public static final int chains = 2131296424;
    public static final int check_button = 2131296425;
    public static final int checkbox = 2131296426;
    public static final int checked = 2131296427;
    public static final int chip = 2131296428;
    public static final int chip_group = 2131296429;
    public static final int chronometer = 2131296430;
    public static final int clamp = 2131296431;
    public static final int clear_text = 2131296432;
    public static final int clip_horizontal = 2131296433;
    public static final int clip_vertical = 2131296434;
    public static final int collapseActionView = 2131296435;
    public static final int color = 2131296436;
    public static final int confirm_button = 2131296445;
    public static final int container = 2131296450;
    public static final int content = 2131296451;
    public static final int contentPanel = 2131296452;
    public static final int content_header_option = 2131296453;
    public static final int coordinator = 2131296454;
    public static final int custom = 2131296460;
    public static final int customPanel = 2131296461;
    public static final int cut = 2131296464;
    public static final int dark = 2131296465;
    public static final int dataBinding = 2131296466;
    public static final int date_picker_actions = 2131296467;
    public static final int decor_content_parent = 2131296468;
    public static final int default_activity_button = 2131296469;
    public static final int design_bottom_sheet = 2131296470;
    public static final int design_menu_item_action_area = 2131296471;
    public static final int design_menu_item_action_area_stub = 2131296472;
    public static final int design_menu_item_text = 2131296473;
    public static final int design_navigation_view = 2131296474;
    public static final int dialog_button = 2131296475;
    public static final int dimensions = 2131296476;
    public static final int direct = 2131296477;
    public static final int disableHome = 2131296478;
    public static final int drop = 2131296480;
    public static final int dropdown_menu = 2131296481;
    public static final int edit_query = 2131296482;
    public static final int end = 2131296483;
    public static final int end_padder = 2131296484;
    public static final int enterAlways = 2131296485;
    public static final int enterAlwaysCollapsed = 2131296486;
    public static final int et_search = 2131296487;
    public static final int exitUntilCollapsed = 2131296488;
    public static final int expand_activities_button = 2131296489;
    public static final int expandable_view = 2131296490;
    public static final int expanded_menu = 2131296491;
    public static final int fade = 2131296492;
    public static final int fading_edge_layout = 2131296493;
    public static final int fill = 2131296494;
    public static final int fill_horizontal = 2131296495;
    public static final int fill_vertical = 2131296496;
    public static final int filled = 2131296497;
    public static final int filter_chip = 2131296498;
    public static final int fitToContents = 2131296499;
    /**
     * Number-word names follow spelling, not the numbers they spell: five is 500, four 504, one
     * 671, three 870 and two 895. Code that needs an ordering by these words must not rely on the
     * int values.
     */
    public static final int five = 2131296500;
    public static final int fixed = 2131296501;
    public static final int floatingActionButton = 2131296502;
    public static final int forever = 2131296503;
    public static final int four = 2131296504;
    public static final int ghost_view = 2131296506;
    public static final int ghost_view_holder = 2131296507;
    public static final int gone = 2131296508;
    public static final int group_divider = 2131296509;
    public static final int groups = 2131296510;
    public static final int hideable = 2131296511;
    public static final int highlight = 2131296512;
    public static final int home = 2131296513;
    public static final int homeAsUp = 2131296514;
    public static final int horizontal = 2131296515;
    public static final int icon = 2131296516;
    public static final int icon_group = 2131296518;
    public static final int icon_only = 2131296519;
    public static final int ifRoom = 2131296520;
    public static final int image = 2131296521;
    public static final int image_arrow = 2131296526;
    public static final int info = 2131296527;
    public static final int invisible = 2131296528;
    public static final int italic = 2131296569;
    public static final int item_touch_helper_previous_elevation = 2131296573;
    public static final int iv_icon = 2131296574;
    public static final int iv_progress_icon = 2131296575;
    public static final int labeled = 2131296576;
    public static final int largeLabel = 2131296577;
    public static final int layout_background = 2131296578;
    public static final int layout_progress = 2131296579;
    public static final int layout_progress_holder = 2131296580;
    public static final int layout_secondary_progress = 2131296581;
    public static final int left = 2131296582;
    public static final int light = 2131296583;
    public static final int line1 = 2131296584;
    public static final int line3 = 2131296585;
    public static final int linear = 2131296586;
    public static final int listMode = 2131296587;
    public static final int list_item = 2131296588;
    public static final int masked = 2131296589;
    public static final int media_actions = 2131296590;
    public static final int message = 2131296591;
    public static final int middle = 2131296614;
    public static final int mini = 2131296615;
    public static final int mirror = 2131296616;
    public static final int month_grid = 2131296617;
    public static final int month_navigation_bar = 2131296618;
    public static final int month_navigation_fragment_toggle = 2131296619;
    public static final int month_navigation_next = 2131296620;
    public static final int month_navigation_previous = 2131296621;
    public static final int month_title = 2131296622;
    public static final int mtrl_calendar_day_selector_frame = 2131296623;
    public static final int mtrl_calendar_days_of_week = 2131296624;
    public static final int mtrl_calendar_frame = 2131296625;
    public static final int mtrl_calendar_main_pane = 2131296626;
    public static final int mtrl_calendar_months = 2131296627;
    public static final int mtrl_calendar_selection_frame = 2131296628;
    public static final int mtrl_calendar_text_input_frame = 2131296629;
    public static final int mtrl_calendar_year_selector_frame = 2131296630;
    /**
     * The mtrl_ names fill 623–642, with the mtrl_calendar_ names (623–630) ahead of mtrl_card_
     * (631), because 'l' < 'r'. mtrl_child_ (632) and mtrl_internal_ (633) come next, then
     * mtrl_picker_ (634–642).
     */
    public static final int mtrl_card_checked_layer_id = 2131296631;
    public static final int mtrl_child_content_container = 2131296632;
    public static final int mtrl_internal_children_alpha_tag = 2131296633;
    public static final int mtrl_picker_fullscreen = 2131296634;
    public static final int mtrl_picker_header = 2131296635;
    public static final int mtrl_picker_header_selection_text = 2131296636;
    public static final int mtrl_picker_header_title_and_selection = 2131296637;
    public static final int mtrl_picker_header_toggle = 2131296638;
    public static final int mtrl_picker_text_input_date = 2131296639;
    public static final int mtrl_picker_text_input_range_end = 2131296640;
    public static final int mtrl_picker_text_input_range_start = 2131296641;
    public static final int mtrl_picker_title_text = 2131296642;
    public static final int multiply = 2131296643;
    public static final int navigation_header_container = 2131296656;
    public static final int never = 2131296657;
    public static final int noScroll = 2131296658;
    public static final int none = 2131296659;
    public static final int normal = 2131296660;
    public static final int notification_background = 2131296661;
    public static final int notification_main_column = 2131296662;
    public static final int notification_main_column_container = 2131296663;
    public static final int off = 2131296667;
    public static final int on = 2131296668;
    public static final int onAttachStateChangeListener = 2131296669;
    public static final int onDateChanged = 2131296670;
    public static final int one = 2131296671;
    public static final int outline = 2131296672;
    public static final int packed = 2131296673;
    public static final int pager_indicator = 2131296674;
    public static final int parallax = 2131296675;
    public static final int parent = 2131296676;
    public static final int parentPanel = 2131296677;
    public static final int parent_matrix = 2131296678;
    public static final int password_toggle = 2131296679;
    public static final int peekHeight = 2131296680;
    public static final int percent = 2131296681;
    public static final int pin = 2131296687;
    public static final int productsListItem = 2131296743;
    public static final int progress_circular = 2131296751;
    public static final int progress_horizontal = 2131296752;
    public static final int radio = 2131296753;
    public static final int radio_button = 2131296754;
    public static final int radio_group = 2131296755;
    public static final int repeat = 2131296779;
    public static final int right = 2131296783;
    public static final int right_icon = 2131296784;
    public static final int right_side = 2131296785;
    public static final int rounded = 2131296786;
    public static final int save_non_transition_alpha = 2131296787;
    public static final int save_overlay_view = 2131296788;
    public static final int scale = 2131296789;
    public static final int scale_down = 2131296790;
    public static final int screen = 2131296791;
    public static final int scroll = 2131296792;
    public static final int scrollIndicatorDown = 2131296793;
    public static final int scrollIndicatorUp = 2131296794;
    public static final int scrollView = 2131296795;
    public static final int scrollable = 2131296796;
    public static final int search_badge = 2131296797;
    public static final int search_bar = 2131296798;
    public static final int search_button = 2131296799;
    public static final int search_close_btn = 2131296800;
    public static final int search_edit_frame = 2131296801;
    public static final int search_go_btn = 2131296802;
    public static final int search_layout = 2131296803;
    public static final int search_mag_icon = 2131296804;
    public static final int search_plate = 2131296805;
    public static final int search_src_text = 2131296806;
    public static final int search_voice_btn = 2131296807;
    public static final int select_dialog_listview = 2131296808;
    public static final int selected = 2131296809;
    public static final int shortcut = 2131296810;
    public static final int showCustom = 2131296811;
    public static final int showHome = 2131296812;
    public static final int showTitle = 2131296813;
    public static final int skipCollapsed = 2131296814;
    public static final int slide = 2131296815;
    public static final int smallLabel = 2131296816;
    public static final int smart = 2131296817;
    public static final int snackbar_action = 2131296818;
    public static final int snackbar_text = 2131296819;
    public static final int snap = 2131296820;
    public static final int snapMargins = 2131296821;
    public static final int spacer = 2131296822;
    public static final int split_action_bar = 2131296823;
    public static final int spread = 2131296824;
    public static final int spread_inside = 2131296825;
    public static final int src_atop = 2131296826;
    public static final int src_in = 2131296827;
    public static final int src_over = 2131296828;
    public static final int standard = 2131296829;
    public static final int start = 2131296830;
    public static final int status_bar_latest_event_content = 2131296831;
    public static final int stretch = 2131296832;
    public static final int submenuarrow = 2131296833;
    public static final int submit_area = 2131296834;
    public static final int suggestion_list = 2131296835;
    public static final int swap = 2131296836;
    public static final int switch_button = 2131296837;
    public static final int tabMode = 2131296838;
    /**
     * The tag_ names take 846–853 and follow the tagItem_ pair. tag_accessibility_actions (846)
     * precedes tag_accessibility_clickable_spans (847), and the four tag_accessibility_ names
     * precede tag_screen_reader_focusable (850).
     */
    public static final int tag_accessibility_actions = 2131296846;
    public static final int tag_accessibility_clickable_spans = 2131296847;
    public static final int tag_accessibility_heading = 2131296848;
    public static final int tag_accessibility_pane_title = 2131296849;
    public static final int tag_screen_reader_focusable = 2131296850;
    public static final int tag_transition_group = 2131296851;
    public static final int tag_unhandled_key_event_manager = 2131296852;
    public static final int tag_unhandled_key_listeners = 2131296853;
    public static final int test_checkbox_android_button_tint = 2131296854;
    public static final int test_checkbox_app_button_tint = 2131296855;
    /**
     * text (856) precedes text2 (857), and text2 precedes textEnd (858), because '2' (50) < 'E'
     * (69). textWatcher (862) precedes text_input_end_icon (863), because 'W' (87) < '_' (95).
     * textinput_counter (866) follows text_switch (865), because '_' (95) < 'i' (105).
     */
    public static final int text = 2131296856;
    public static final int text2 = 2131296857;
    public static final int textEnd = 2131296858;
    public static final int textSpacerNoButtons = 2131296859;
    public static final int textSpacerNoTitle = 2131296860;
    public static final int textStart = 2131296861;
    public static final int textWatcher = 2131296862;
    public static final int text_input_end_icon = 2131296863;
    public static final int text_input_start_icon = 2131296864;
    public static final int text_switch = 2131296865;
    public static final int textinput_counter = 2131296866;
    public static final int textinput_error = 2131296867;
    public static final int textinput_helper_text = 2131296868;
    public static final int thinWorm = 2131296869;
    public static final int three = 2131296870;
    public static final int time = 2131296871;
    public static final int title = 2131296872;
    public static final int titleDividerNoCustom = 2131296873;
    public static final int title_template = 2131296874;
    public static final int toast_icon = 2131296875;
    public static final int toast_root = 2131296876;
    public static final int toast_text = 2131296877;
    public static final int top = 2131296884;
    public static final int topPanel = 2131296885;
    public static final int touch_outside = 2131296886;
    public static final int transition_current_scene = 2131296887;
    public static final int transition_layout_save = 2131296888;
    public static final int transition_position = 2131296889;
    public static final int transition_scene_layoutid_cache = 2131296890;
    public static final int transition_transform = 2131296891;
    public static final int tv_progress = 2131296893;
    public static final int tv_str = 2131296894;
    public static final int two = 2131296895;
    public static final int unchecked = 2131296896;
    public static final int uniform = 2131296897;
    public static final int unlabeled = 2131296898;
    public static final int up = 2131296899;
    public static final int useLogo = 2131296916;
    public static final int vertical = 2131296917;
    public static final int vg_root = 2131296918;
    public static final int view_offset_helper = 2131296928;
    public static final int visible = 2131296929;
    public static final int wide = 2131296932;
    public static final int withText = 2131296933;
    public static final int worm = 2131296934;
    public static final int wrap = 2131296935;
    /**
     * At 2131296936 this is the highest value in the traced runs. The headroom to
     * Integer.MAX_VALUE (2147483647) is 16186711, so adding any offset larger than that to this
     * value in int arithmetic wraps to a negative number.
     */
    public static final int wrap_content = 2131296936;
}
