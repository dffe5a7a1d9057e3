package io.prirerel.pos.data.api.events_tracker

/**
 * Names of analytics events. Each constant's name is the identifier that gets reported, so
 * renaming one breaks continuity with earlier data.
 */
enum class Event {
  //+_START SCREEN
  StartScreen_View,               //View
  /**
   * Suffix convention: _View marks a screen shown, _Button a tap, _Success a passed step and _Fail
   * an error shown.
   */
  StartScreen_LogIn_Button,       //Tapped Button
  StartScreen_SignUp_Button,      //Tapped Button
  //+_LOG IN SCREEN
  LogInScreen_View,               //View
  LogInScreen_Continue_Button,    //Tapped Button
  LogInScreen_Success,            //Passed
  LogInScreen_Fail,               //Error Message
  LogInScreen_Forgot_Button,      //Tapped Button
  LogInScreen_SignUp_Button,      //Tapped Button
  LogInScreen_Back_Button,        //Tapped Button
  //+_SIGN UP SCREEN
  SignUpScreen_View,              //View
  SignUpScreen_Continue_Button,   //Tapped Button
  SignUpScreen_Terms_Button,      //Tapped Button
  SignUpScreen_LogIn_Button,      //Tapped Button
  SignUpScreen_Back_Button,       //Tapped Button
//+_VERIFICATION SCREEN
  VerificScreen_View,             //View
  VerificScreen_Back_Button,      //Tapped Button
  VerificScreen_NewCode_Button,   //Tapped Button
  VerificScreen_Success,          //Passed
  VerificScreen_Fail,             //Error Message
  //+_SET NEW PASSWORD SCREEN
  SetPassScreen_View,             //View
  SetPassScreen_SignUp_Button,    //Tapped Button
  SetPassScreen_Back_Button,      //Tapped Button
  SetPassScreen_Success,          //Passed
  SetPassScreen_Fail,             //Error Message
  //+_STOP SIGN UP POP-UP
  StopSignUp_PopUp_View,          //View
  StopSignUp_PopUp_Stop_Button,   //Tapped Button
  StopSignUp_PopUp_Continue_Button, //Tapped Button
  //+_CHOOSE BUSS SECTION SCREEN
  ChooseBussSecScreen_View,       //View
  ChooseBussSecScreen_Back_Button,  //Tapped Button
  ChooseBussSecScreen_Retail_Button, //Tapped Button
  ChooseBussSecScreen_FoodBuss_Button, //Tapped Button
  ChooseBussSecScreen_ProfServ_Button, //Tapped Button
  //*SELECT TYPE OF RETAIL BUSINESS POP-UP
  SelectTypeBuss_Retail_View,   //View
  SelectTypeBuss_Retail_Shop_Button, //Tapped Button
  SelectTypeBuss_Retail_Stall_Button, //Tapped Button
  SelectTypeBuss_Retail_Supermarket_Button, //Tapped Button
  SelectTypeBuss_Retail_Boutique_Button, //Tapped Button
  SelectTypeBuss_Retail_Showroom_Button, //Tapped Button
  SelectTypeBuss_Retail_GarageSale_Button, //Tapped Button
  SelectTypeBuss_Retail_Pharmacy_Button, //Tapped Button
  SelectTypeBuss_Retail_Other_Button,   //Tapped Button
  //*SELECT TYPE OF FOOD AND BEVERAGE BUSINESS POP-UP
  SelectTypeBuss_FB_View,  //View
  SelectTypeBuss_FB_Bar_Button,   //Tapped Button
  SelectTypeBuss_FB_CountServCafe_Button, //Tapped Button
  SelectTypeBuss_FB_TableServRest_Button, //Tapped Button
  SelectTypeBuss_FB_CloudKitchen_Button,  //Tapped Button
  SelectTypeBuss_FB_FoodTruck_Button, //Tapped Button
  SelectTypeBuss_FB_FoodStall_Button, //Tapped Button
  SelectTypeBuss_FB_Other_Button,     //Tapped Button
  //* SELECT TYPE OF PROFESSIONAL SERVICES BUSINESS POP-UP
  SelectTypeBuss_ProfServ_View,  //View
  SelectTypeBuss_ProfServ_CarRepair_Button,//Tapped Button
  SelectTypeBuss_ProfServ_CarWash_Button,//Tapped Button
  SelectTypeBuss_ProfServ_BeautySalon_Button,//Tapped Button
  SelectTypeBuss_ProfServ_Fitness_Button,//Tapped Button
  SelectTypeBuss_ProfServ_Other_Button,//Tapped Button
  //+_USED BEFORE SCREEN
  UsedBeforeScreen_View,  //View
  UsedBeforeScreen_Yes_Button,//Tapped Button
  UsedBeforeScreen_No_Button,//Tapped Button
  UsedBeforeScreen_Back_Button,//Tapped Button
  //+_BUSINESS NAME SCREEN
  BusinessNameScreen_View,  //View
  BusinessNameScreen_Back_Button,//Tapped Button
  BusinessNameScreen_Next_Button,//Tapped Button
  BusinessNameScreen_Skip_Button,//Tapped Button
  /**
   * Both errors come from business name validation; Blank is the empty name, Some covers the other
   * cases.
   */
  BusinessNameScreen_Blank_Error,   //Naming error
  BusinessNameScreen_Some_Error,  //Naming error
  //+_WELCOME SCREEN
  WelcomeScreen_View, //View
  WelcomeScreen_Start_Button, //Tapped Button
  //+_MENU EDITING SCREEN
  MenuEditScreen_View,  //View
  MenuEditScreen_Back_Button,//Tapped Button
  MenuEditScreen_AddProduct_Button,//Tapped Button
  /**
   * The first three items are tracked separately by position in the list, not by product.
   */
  MenuEditScreen_FirstItem_Button,//Tapped Button
  MenuEditScreen_SecondItem_Button,//Tapped Button
  MenuEditScreen_ThirdItem_Button,//Tapped Button
  MenuEditScreen_Show_Rating, // Show Rating
  //+_ASSIGN PRODUCTS CATEGORIES SCREEN
  CategoriesAssignScreen_View, //View
  CategoriesAssignScreen_CreateNewCategory_Button,//Tapped Button
  CategoriesAssignScreen_EditCategories_Button,//Tapped Button
  CategoriesAssignScreen_Back_Button,//Tapped Button
  CategoriesAssignScreen_Apply_Button,//Tapped Button
  //+_CREATE/EDIT CATEGORY BOTTOM SHEET
  CreateEditCategory_View,//View
  CreateEditCategory_Save_Button,//Tapped Button
  CreateEditCategory_Delete_Button,//Tapped Button
  /**
   * Tracked separately from Delete_Button so that opened and confirmed deletions can be compared.
   */
  CreateEditCategory_Delete_Confirmed_Button,//Tapped Button
  CreateEditCategory_Save_Success,//Passed
  CreateEditCategory_Save_Fail,//Error Message
  CreateEditCategory_Delete_Success,//Passed
  CreateEditCategory_Delete_Fail,//Error Message
  //+_CREATE ITEM SCREEN
  CreateItemScreen_View,  //View
  CreateItemScreen_Multiple_Button,//Tapped Button
  CreateItemScreen_Create_Button,//Tapped Button
  CreateItemScreen_Save_Button, //Tapped Button
  CreateItemScreen_Detailed_Button,//Tapped Button
  CreateItemScreen_Success, //Passed
  CreateItemScreen_Fail,  //Error Message
  //+_CREATE DETAILED ITEM SCREEN
  CreateDetailedItemScreen_View,  //View
  CreateDetailedItemScreen_Save_Button,//Tapped Button
  CreateDetailedItemScreen_Success,//Passed
  CreateDetailedItemScreen_Fail,//Error Message
  CreateDetailedItemScreen_Delete_Button,//Tapped Button
  /**
   * Pairs with Delete_Button in the same way as the category delete events.
   */
  CreateDetailedItemScreen_Delete_Confirmed,//Tapped Button
  CreateDetailedItemScreen_Delete_Success,//Passed
  CreateDetailedItemScreen_Delete_Fail,//Error Message
  //+_CREATE MODIFIER SCREEN
  CreateModifierScreen_View,//View
  CreateModifierScreen_Save_Button,//Tapped Button
  CreateModifierScreen_Success,//Passed
  CreateModifierScreen_Fail,//Error Message
  //+_SELECT CATEGORY SCREEN
  SelectCatScreen_View,  //View
  //+_ADD RESTAURANT SCREEN
  AddRestScreen_View,//View
  AddRestScreen_Close_Button,//Tapped Button
  //+MENU SCREEN
  MenuScreen_Search_Button,//Tapped Button
  MenuScreen_Options_Button,//Tapped Button
  MenuScreen_Options_Edit_Button,//Tapped Button
  MenuScreen_Options_StopList_Button,//Tapped Button
  MenuScreen_Options_Stock_Button,//Tapped Button
  MenuScreen_Orders_Button,//Tapped Button
  MenuScreen_Tables_Button,//Tapped Button
  MenuScreen_More_Button,//Tapped Button
  MenuScreen_Order_Button,// Tapped Button
  //+CURRENT ORDER SCREEN
  CurrentOrderScreen_View,//View
  CurrentOrderScreen_Client_Button,//Tapped Button
  CurrentOrderScreen_TakeAway_Button,//Tapped Button
  CurrentOrderScreen_Discounts_Button,//Tapped Button
  CurrentOrderScreen_Trash_Button,//Tapped Button
  CurrentOrderScreen_Kitchen_Button,//Tapped Button
  CurrentOrderScreen_CheckOut_Button,//Tapped Button
  //+CHECKOUT SCREEN
  CheckOutScreen_View,//View
  CheckOutScreen_Back_Button,//Tapped Button
  CheckOutScreen_Cash_Button,//Tapped Button
  CheckOutScreen_Pay_Button,//Tapped Button
  //+CREATE PAYMENT SCREEN
  CreatePayScreen_View,//View
  CreatePayScreen_Back_Button,//Tapped Button
  CreatePayScreen_Cancel_Button,//Tapped Button
  CreatePayScreen_Next_Button,//Tapped Button
  CreatePayScreen_Success,//Passed
  CreatePayScreen_Fail,//Error Message
  //+MORE SCREEN
  MoreScreen_View,//View
  MoreScreen_OnlineCatalog_Button,//Tapped Button
  MoreScreen_Settings_Button,//Tapped Button
  MoreScreen_Reports_Button,//Tapped Button
  MoreScreen_Cashbox_Button,//Tapped Button
  MoreScreen_Devices_Button,//Tapped Button
  MoreScreen_Handover_Button,//Tapped Button
  MoreScreen_Receipts_Button,//Tapped Button
  MoreScreen_Unsynced_Button,//Tapped Button
  MoreScreen_Team_Button,//Tapped Button
  MoreScreen_Logout_Button,//Tapped Button

  //*Onboarding FEATURES dialog
  Onboarding_Features_View,//View
  Onboarding_Features_Cancel_Button,//Tapped Button
  Onboarding_Features_DoNotShowAgain_Button,//Tapped Button
  Onboarding_Features_CreateProduct_Button,//Tapped Button
  Onboarding_Features_SetupMerchant_Button,//Tapped Button
  Onboarding_Features_FirstSale_Button,//Tapped Button
  Onboarding_Features_Dashboard_Button,//Tapped Button
  //*PAYWALL Payment Dialog
  Paywall_Payment_View,//View
  Paywall_Payment_Success,//Passed
  //*BASIC FEATURES
  Onboarding_BasicFeatures_View,//View
  Onboarding_BasicFeatures_Start_Button,//Tapped Button
  //*IMPORT DATA
  Onboarding_ImportData_View,//View
  Onboarding_ImportData_Yes,//Tapped Button
  Onboarding_ImportData_No,//Tapped Button
  //IMPORT FROM DATA
  Onboarding_ImportCompetitor_View,//View
  Onboarding_ImportCompetitor_QuickBooks,//Tapped Button
  Onboarding_ImportCompetitor_Square,//Tapped Button
  Onboarding_ImportCompetitor_Kyte,//Tapped Button
  Onboarding_ImportCompetitor_Loyverse,//Tapped Button
  Onboarding_ImportCompetitor_Another,//Tapped Button
  //OOPS SCREEN
  Onboarding_ImportOops_View,//View
  Onboarding_ImportOops_Next_Button,//Tapped Button
  //ENTER COMPETITOR NAME
  Onboarding_Import_EnterName_View,//View
  Onboarding_Import_EnterName_Next_Button,//Tapped Button
  //THANKS FOR CHOOSING US
  Onboarding_Import_Another_ThanksForChoosingUs_View,//View
  Onboarding_Import_Another_ThanksForChoosingUs_Next_Button,//Tapped Button
  //SELECT BUSINESS TYPE SCREEN
  Onboarding_BusinessType_View,//View
  Onboarding_BusinessType_Continue_Button,//Tapped Button
  //SELECT DETAILED BUSINESS TYPE SCREEN
  Onboarding_BusinessTypeDetailed_View,//View
  Onboarding_BusinessTypeDetailed_Continue_Button,//Tapped Button
  //YOUR NAME SCREEN
  Onboarding_Name_View,//View
  //KILLER FEATURES SCREEN
  Onboarding_KillerFeatures_View,//View
  /**
   * A view, a Continue and a Yes event exist for each feature; adding a feature means adding all
   * three.
   */
  Onboarding_KillerFeatures_InstantWebsite_View,//View
  Onboarding_KillerFeatures_CustomersDebts_View,//View
  Onboarding_KillerFeatures_SalesAnalytics_View,//View
  Onboarding_KillerFeatures_SplitTheBill_View,//View
  Onboarding_KillerFeatures_OrderAheadAndCurbsidePickup_View,//View

  Onboarding_KillerFeatures_InstantWebsite_Continue_Button,//Tapped Button
  Onboarding_KillerFeatures_CustomersDebts_Continue_Button,//Tapped Button
  Onboarding_KillerFeatures_SalesAnalytics_Continue_Button,//Tapped Button
  Onboarding_KillerFeatures_SplitTheBill_Continue_Button,//Tapped Button
  Onboarding_KillerFeatures_OrderAheadAndCurbsidePickup_Continue_Button,//Tapped Button

  Onboarding_KillerFeatures_InstantWebsite_Yes,//Tapped Button
  Onboarding_KillerFeatures_CustomersDebts_Yes,//Tapped Button
  Onboarding_KillerFeatures_SalesAnalytics_Yes,//Tapped Button
  Onboarding_KillerFeatures_SplitTheBill_Yes,//Tapped Button
  Onboarding_KillerFeatures_OrderAheadAndCurbsidePickup_Yes,//Tapped Button

  Onboarding_FeaturesSet_View,//View
  Onboarding_FeaturesSet_Confirm_Button,//Tapped Button

  /**
   * Events from here on have no category suffix comments, but they follow the same naming
   * convention.
   */
  Team_View,
  Team_Close_Button,
  Team_AddUser_Button,
  Team_DetailedUser_Button,
  Team_DetailedUser_NoAccess_Error,

  Receipts_View,
  Receipts_Close_Button,

  Rating_View,
  /**
   * One constant per score, from 10 down to 1, so a score can only be reported as one of these ten
   * values.
   */
  Rating_Picked_10,
  Rating_Picked_9,
  Rating_Picked_8,
  Rating_Picked_7,
  Rating_Picked_6,
  Rating_Picked_5,
  Rating_Picked_4,
  Rating_Picked_3,
  Rating_Picked_2,
  Rating_Picked_1,
  Rating_AskLater_Button,

  /**
   * These newer constants use upper snake case and should keep that spelling, because the name is
   * what gets reported.
   */
  TABLES_SCREEN_OPENED,
  WEB_ADMIN_OPENED,
  SPLIT_ORDERS_SCREEN_OPENED,
  ORDERS_SPLIT_EQUALLY,
}
