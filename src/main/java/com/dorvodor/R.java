package com.dorvodor;

public final class R {
    public static final class array {
        public static final int menu=0x7f070000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int buy=0x7f020000;
        public static final int buy1=0x7f020001;
        public static final int comment=0x7f020002;
        public static final int like=0x7f020003;
        public static final int logo=0x7f020004;
        public static final int nocover=0x7f020005;
        public static final int nocoverbig=0x7f020006;
        public static final int sanwad=0x7f020007;
        public static final int share=0x7f020008;
        public static final int touch=0x7f020009;
        public static final int unlike=0x7f02000a;
    }
    public static final class id {
        public static final int authorsTextView=0x7f0a000f;
        public static final int bindingTextView=0x7f0a001c;
        public static final int book=0x7f0a0032;
        public static final int booksListView=0x7f0a0025;
        public static final int buttons=0x7f0a000a;
        public static final int cellNumberEditText=0x7f0a002b;
        public static final int contactNumberTextView=0x7f0a0006;
        public static final int countrySpinner=0x7f0a002c;
        public static final int countryTextView=0x7f0a0028;
        public static final int descriptionHeading=0x7f0a0012;
        public static final int descriptionTextView=0x7f0a0013;
        public static final int details=0x7f0a0016;
        public static final int detailsHeading=0x7f0a0015;
        public static final int editionTextView=0x7f0a001a;
        public static final int emailEditText=0x7f0a002d;
        public static final int emailTextView=0x7f0a0005;
        public static final int emptyTextView=0x7f0a0026;
        public static final int fnameEditText=0x7f0a0029;
        public static final int frontCoverImageView=0x7f0a0011;
        public static final int heightTextView=0x7f0a001f;
        public static final int isbn10TextView=0x7f0a0017;
        public static final int isbn13TextView=0x7f0a0018;
        public static final int likeButton=0x7f0a000b;
        public static final int line1=0x7f0a0010;
        public static final int line2=0x7f0a0014;
        public static final int lnameEditText=0x7f0a002a;
        public static final int logo=0x7f0a0000;
        public static final int menu=0x7f0a0034;
        public static final int menuListView=0x7f0a0027;
        public static final int messageEditText=0x7f0a0021;
        public static final int nameTextView=0x7f0a0001;
        public static final int noteText=0x7f0a0023;
        public static final int pagesTextView=0x7f0a001d;
        public static final int publisherTextView=0x7f0a0019;
        public static final int publishingDateTextView=0x7f0a001b;
        public static final int punchTextView=0x7f0a0002;
        public static final int registerButton=0x7f0a002f;
        public static final int sanwad=0x7f0a0007;
        public static final int sanwadLogo=0x7f0a0008;
        public static final int sanwadName=0x7f0a0009;
        public static final int searchSearchView=0x7f0a0024;
        public static final int sendButton=0x7f0a0022;
        public static final int shareButton=0x7f0a000c;
        public static final int subTitleTextView=0x7f0a000e;
        public static final int suggestionTextView=0x7f0a0033;
        public static final int termsText=0x7f0a002e;
        public static final int titleTextView=0x7f0a000d;
        public static final int touch=0x7f0a0030;
        public static final int touchTextView=0x7f0a0031;
        public static final int versionTextView=0x7f0a0003;
        public static final int websiteTextView=0x7f0a0004;
        public static final int weightTextView=0x7f0a001e;
        public static final int widthTextView=0x7f0a0020;
    }
    public static final class layout {
        public static final int activity_about=0x7f040000;
        public static final int activity_book=0x7f040001;
        public static final int activity_contact=0x7f040002;
        public static final int activity_home=0x7f040003;
        public static final int activity_menu=0x7f040004;
        public static final int activity_profile=0x7f040005;
        public static final int activity_register=0x7f040006;
        public static final int activity_splash=0x7f040007;
        public static final int activity_terms=0x7f040008;
        public static final int book_list_item=0x7f040009;
        public static final int suggestion_list_item=0x7f04000a;
    }
    public static final class menu {
        public static final int menu_home=0x7f090000;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        public static final int logo=0x7f030001;
    }
    public static final class string {
        public static final int about=0x7f080000;
        public static final int app_name=0x7f080001;
        public static final int book=0x7f080002;
        public static final int contact=0x7f080003;
        public static final int menu=0x7f080004;
        public static final int profile=0x7f080005;
        public static final int register=0x7f080006;
        public static final int terms=0x7f080007;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
