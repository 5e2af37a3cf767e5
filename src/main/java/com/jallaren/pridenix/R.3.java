package com.jallaren.pridenix;

public final class R {



    public static final class dimen {
        
        public static final int px710=0x7f0a033e;
        
        public static final int px711=0x7f0a033f;
        
        public static final int px712=0x7f0a0340;
        
        public static final int px713=0x7f0a0341;
        
        public static final int px714=0x7f0a0342;
        
        public static final int px715=0x7f0a0343;
        
        public static final int px716=0x7f0a0344;
        
        public static final int px717=0x7f0a0345;
        
        public static final int px718=0x7f0a0346;
        
        public static final int px719=0x7f0a0347;
        
        public static final int px72=0x7f0a0078;
        
        public static final int px720=0x7f0a0348;
        
        public static final int px721=0x7f0a0349;
        
        public static final int px722=0x7f0a034a;
        
        public static final int px723=0x7f0a034b;
        
        public static final int px724=0x7f0a034c;
        
        public static final int px725=0x7f0a034d;
        
        public static final int px726=0x7f0a034e;
        
        public static final int px727=0x7f0a034f;
        
        public static final int px728=0x7f0a0350;
        
        public static final int px729=0x7f0a0351;
        
        public static final int px73=0x7f0a01dd;
        
        public static final int px730=0x7f0a0352;
        
        public static final int px731=0x7f0a0353;
        
        public static final int px732=0x7f0a0354;
        
        public static final int px733=0x7f0a0355;
        
        public static final int px734=0x7f0a0356;
        
        public static final int px735=0x7f0a0357;
        
        public static final int px736=0x7f0a0358;
        
        public static final int px737=0x7f0a0359;
        
        public static final int px738=0x7f0a035a;
        
        public static final int px739=0x7f0a035b;
        
        public static final int px74=0x7f0a0079;
        
        public static final int px740=0x7f0a035c;
        
        public static final int px741=0x7f0a035d;
        
        public static final int px742=0x7f0a035e;
        
        public static final int px743=0x7f0a035f;
        
        public static final int px744=0x7f0a0360;
        
        public static final int px745=0x7f0a0361;
        
        public static final int px746=0x7f0a0362;
        
        public static final int px747=0x7f0a0363;
        
        public static final int px748=0x7f0a0364;
        
        public static final int px749=0x7f0a0365;
        
        public static final int px75=0x7f0a01de;
        
        public static final int px750=0x7f0a0366;
        
        public static final int px751=0x7f0a0367;
        
        public static final int px752=0x7f0a0368;
        
        public static final int px753=0x7f0a0369;
        
        public static final int px754=0x7f0a036a;
        
        public static final int px755=0x7f0a036b;
        
        public static final int px756=0x7f0a036c;
        
        public static final int px757=0x7f0a036d;
        
        public static final int px758=0x7f0a036e;
        
        public static final int px759=0x7f0a036f;
        
        public static final int px76=0x7f0a007a;
        
        public static final int px760=0x7f0a0370;
        
        public static final int px761=0x7f0a0371;
        
        public static final int px762=0x7f0a0372;
        
        public static final int px763=0x7f0a0373;
        
        public static final int px764=0x7f0a0374;
        
        public static final int px765=0x7f0a0375;
        
        public static final int px766=0x7f0a0376;
        
        public static final int px767=0x7f0a0377;
        
        public static final int px768=0x7f0a0378;
        
        public static final int px769=0x7f0a0379;
        
        public static final int px77=0x7f0a01df;
        
        public static final int px770=0x7f0a037a;
        
        public static final int px771=0x7f0a037b;
        
        public static final int px772=0x7f0a037c;
        
        public static final int px773=0x7f0a037d;
        
        public static final int px774=0x7f0a037e;
        
        public static final int px775=0x7f0a037f;
        
        public static final int px776=0x7f0a0380;
        
        public static final int px777=0x7f0a0381;
        
        public static final int px778=0x7f0a0382;
        
        public static final int px779=0x7f0a0383;
        
        public static final int px78=0x7f0a007b;
        
        public static final int px780=0x7f0a0384;
        
        public static final int px781=0x7f0a0385;
        
        public static final int px782=0x7f0a0386;
        
        public static final int px783=0x7f0a0387;
        
        public static final int px784=0x7f0a0388;
        
        public static final int px785=0x7f0a0389;
        
        public static final int px786=0x7f0a038a;
        
        public static final int px787=0x7f0a038b;
        
        public static final int px788=0x7f0a038c;
        
        public static final int px789=0x7f0a038d;
        
        public static final int px79=0x7f0a01e0;
        
        public static final int px790=0x7f0a038e;
        
        public static final int px791=0x7f0a038f;
        
        public static final int px792=0x7f0a0390;
        
        public static final int px793=0x7f0a0391;
        
        public static final int px794=0x7f0a0392;
        
        public static final int px795=0x7f0a0393;
        
        public static final int px796=0x7f0a0394;
        
        public static final int px797=0x7f0a0395;
        
        public static final int px798=0x7f0a0396;
        
        public static final int px799=0x7f0a0397;
        
        public static final int px8=0x7f0a0197;
        
        public static final int px80=0x7f0a007c;
        
        public static final int px800=0x7f0a0398;
        
        public static final int px801=0x7f0a0399;
        
        public static final int px802=0x7f0a039a;
        
        public static final int px803=0x7f0a039b;
        
        public static final int px804=0x7f0a039c;
        
        public static final int px805=0x7f0a039d;
        
        public static final int px806=0x7f0a039e;
        
        public static final int px807=0x7f0a039f;
        
        public static final int px808=0x7f0a03a0;
        
        public static final int px809=0x7f0a03a1;
        
        public static final int px81=0x7f0a01e1;
        
        public static final int px810=0x7f0a03a2;
        
        public static final int px811=0x7f0a03a3;
        
        public static final int px812=0x7f0a03a4;
        
        public static final int px813=0x7f0a03a5;
        
        public static final int px814=0x7f0a03a6;
        
        public static final int px815=0x7f0a03a7;
        
        public static final int px816=0x7f0a03a8;
        
        public static final int px817=0x7f0a03a9;
        
        public static final int px818=0x7f0a03aa;
        
        public static final int px819=0x7f0a03ab;
        
        public static final int px82=0x7f0a007d;
        
        public static final int px820=0x7f0a03ac;
        
        public static final int px821=0x7f0a03ad;
        
        public static final int px822=0x7f0a03ae;
        
        public static final int px823=0x7f0a03af;
        
        public static final int px824=0x7f0a03b0;
        
        public static final int px825=0x7f0a03b1;
        
        public static final int px826=0x7f0a03b2;
        
        public static final int px827=0x7f0a03b3;
        
        public static final int px828=0x7f0a03b4;
        
        public static final int px829=0x7f0a03b5;
        
        public static final int px83=0x7f0a01e2;
        
        public static final int px830=0x7f0a03b6;
        
        public static final int px831=0x7f0a03b7;
        
        public static final int px832=0x7f0a03b8;
        
        public static final int px833=0x7f0a03b9;
        
        public static final int px834=0x7f0a03ba;
        
        public static final int px835=0x7f0a03bb;
        
        public static final int px836=0x7f0a03bc;
        
        public static final int px837=0x7f0a03bd;
        
        public static final int px838=0x7f0a03be;
        
        public static final int px839=0x7f0a03bf;
        
        public static final int px84=0x7f0a007e;
        
        public static final int px840=0x7f0a03c0;
        
        public static final int px841=0x7f0a03c1;
        
        public static final int px842=0x7f0a03c2;
        
        public static final int px843=0x7f0a03c3;
        
        public static final int px844=0x7f0a03c4;
        
        public static final int px845=0x7f0a03c5;
        
        public static final int px846=0x7f0a03c6;
        
        public static final int px847=0x7f0a03c7;
        
        public static final int px848=0x7f0a03c8;
        
        public static final int px849=0x7f0a03c9;
        
        public static final int px85=0x7f0a01e3;
        
        public static final int px850=0x7f0a03ca;
        
        public static final int px851=0x7f0a03cb;
        
        public static final int px852=0x7f0a03cc;
        
        public static final int px853=0x7f0a03cd;
        
        public static final int px854=0x7f0a03ce;
        
        public static final int px855=0x7f0a03cf;
        
        public static final int px856=0x7f0a03d0;
        
        public static final int px857=0x7f0a03d1;
        
        public static final int px858=0x7f0a03d2;
        
        public static final int px859=0x7f0a03d3;
        
        public static final int px86=0x7f0a007f;
        
        public static final int px860=0x7f0a03d4;
        
        public static final int px861=0x7f0a03d5;
        
        public static final int px862=0x7f0a03d6;
        
        public static final int px863=0x7f0a03d7;
        
        public static final int px864=0x7f0a03d8;
        
        public static final int px865=0x7f0a03d9;
        
        public static final int px866=0x7f0a03da;
        
        public static final int px867=0x7f0a03db;
        
        public static final int px868=0x7f0a03dc;
        
        public static final int px869=0x7f0a03dd;
        
        public static final int px87=0x7f0a01e4;
        
        public static final int px870=0x7f0a03de;
        
        public static final int px871=0x7f0a03df;
        
        public static final int px872=0x7f0a03e0;
        
        public static final int px873=0x7f0a03e1;
        
        public static final int px874=0x7f0a03e2;
        
        public static final int px875=0x7f0a03e3;
        
        public static final int px876=0x7f0a03e4;
        
        public static final int px877=0x7f0a03e5;
        
        public static final int px878=0x7f0a03e6;
        
        public static final int px879=0x7f0a03e7;
        
        public static final int px88=0x7f0a0080;
        
        public static final int px880=0x7f0a03e8;
        
        public static final int px881=0x7f0a03e9;
        
        public static final int px882=0x7f0a03ea;
        
        public static final int px883=0x7f0a03eb;
        
        public static final int px884=0x7f0a03ec;
        
        public static final int px885=0x7f0a03ed;
        
        public static final int px886=0x7f0a03ee;
        
        public static final int px887=0x7f0a03ef;
        
        public static final int px888=0x7f0a03f0;
        
        public static final int px889=0x7f0a03f1;
        
        public static final int px89=0x7f0a01e5;
        
        public static final int px890=0x7f0a03f2;
        
        public static final int px891=0x7f0a03f3;
        
        public static final int px892=0x7f0a03f4;
        
        public static final int px893=0x7f0a03f5;
        
        public static final int px894=0x7f0a03f6;
        
        public static final int px895=0x7f0a03f7;
        
        public static final int px896=0x7f0a03f8;
        
        public static final int px897=0x7f0a03f9;
        
        public static final int px898=0x7f0a03fa;
        
        public static final int px899=0x7f0a03fb;
        
        public static final int px9=0x7f0a01bd;
        
        public static final int px90=0x7f0a0081;
        
        public static final int px900=0x7f0a03fc;
        
        public static final int px901=0x7f0a03fd;
        
        public static final int px902=0x7f0a03fe;
        
        public static final int px903=0x7f0a03ff;
        
        public static final int px904=0x7f0a0400;
        
        public static final int px905=0x7f0a0401;
        
        public static final int px906=0x7f0a0402;
        
        public static final int px907=0x7f0a0403;
        
        public static final int px908=0x7f0a0404;
        
        public static final int px909=0x7f0a0405;
        
        public static final int px91=0x7f0a01e6;
        
        public static final int px910=0x7f0a0406;
        
        public static final int px911=0x7f0a0407;
        
        public static final int px912=0x7f0a0408;
        
        public static final int px913=0x7f0a0409;
        
        public static final int px914=0x7f0a040a;
        
        public static final int px915=0x7f0a040b;
        
        public static final int px916=0x7f0a040c;
        
        public static final int px917=0x7f0a040d;
        
        public static final int px918=0x7f0a040e;
        
        public static final int px919=0x7f0a040f;
        
        public static final int px92=0x7f0a0082;
        
        public static final int px920=0x7f0a0410;
        
        public static final int px921=0x7f0a0411;
        
        public static final int px922=0x7f0a0412;
        
        public static final int px923=0x7f0a0413;
        
        public static final int px924=0x7f0a0414;
        
        public static final int px925=0x7f0a0415;
        
        public static final int px926=0x7f0a0416;
        
        public static final int px927=0x7f0a0417;
        
        public static final int px928=0x7f0a0418;
        
        public static final int px929=0x7f0a0419;
        
        public static final int px93=0x7f0a01e7;
        
        public static final int px930=0x7f0a041a;
        
        public static final int px931=0x7f0a041b;
        
        public static final int px932=0x7f0a041c;
        
        public static final int px933=0x7f0a041d;
        
        public static final int px934=0x7f0a041e;
        
        public static final int px935=0x7f0a041f;
        
        public static final int px936=0x7f0a0420;
        
        public static final int px937=0x7f0a0421;
        
        public static final int px938=0x7f0a0422;
        
        public static final int px939=0x7f0a0423;
        
        public static final int px94=0x7f0a0083;
        
        public static final int px940=0x7f0a0424;
        
        public static final int px941=0x7f0a0425;
        
        public static final int px942=0x7f0a0426;
        
        public static final int px943=0x7f0a0427;
        
        public static final int px944=0x7f0a0428;
        
        public static final int px945=0x7f0a0429;
        
        public static final int px946=0x7f0a042a;
        
        public static final int px947=0x7f0a042b;
        
        public static final int px948=0x7f0a042c;
        
        public static final int px949=0x7f0a042d;
        
        public static final int px95=0x7f0a01e8;
        
        public static final int px950=0x7f0a042e;
        
        public static final int px951=0x7f0a042f;
        
        public static final int px952=0x7f0a0430;
        
        public static final int px953=0x7f0a0431;
        
        public static final int px954=0x7f0a0432;
        
        public static final int px955=0x7f0a0433;
        
        public static final int px956=0x7f0a0434;
        
        public static final int px957=0x7f0a0435;
        
        public static final int px958=0x7f0a0436;
        
        public static final int px959=0x7f0a0437;
        
        public static final int px96=0x7f0a0084;
        
        public static final int px960=0x7f0a0438;
        
        public static final int px961=0x7f0a0439;
        
        public static final int px962=0x7f0a043a;
        
        public static final int px963=0x7f0a043b;
        
        public static final int px964=0x7f0a043c;
        
        public static final int px965=0x7f0a043d;
        
        public static final int px966=0x7f0a043e;
        
        public static final int px967=0x7f0a043f;
        
        public static final int px968=0x7f0a0440;
        
        public static final int px969=0x7f0a0441;
        
        public static final int px97=0x7f0a01e9;
        
        public static final int px970=0x7f0a0442;
        
        public static final int px971=0x7f0a0443;
        
        public static final int px972=0x7f0a0444;
        
        public static final int px973=0x7f0a0445;
        
        public static final int px974=0x7f0a0446;
        
        public static final int px975=0x7f0a0447;
        
        public static final int px976=0x7f0a0448;
        
        public static final int px977=0x7f0a0449;
        
        public static final int px978=0x7f0a044a;
        
        public static final int px979=0x7f0a044b;
        
        public static final int px98=0x7f0a0085;
        
        public static final int px980=0x7f0a044c;
        
        public static final int px981=0x7f0a044d;
        
        public static final int px982=0x7f0a044e;
        
        public static final int px983=0x7f0a044f;
        
        public static final int px984=0x7f0a0450;
        
        public static final int px985=0x7f0a0451;
        
        public static final int px986=0x7f0a0452;
        
        public static final int px987=0x7f0a0453;
        
        public static final int px988=0x7f0a0454;
        
        public static final int px989=0x7f0a0455;
        
        public static final int px99=0x7f0a01ea;
        
        public static final int px990=0x7f0a0456;
        
        public static final int px991=0x7f0a0457;
        
        public static final int px992=0x7f0a0458;
        
        public static final int px993=0x7f0a0459;
        
        public static final int px994=0x7f0a045a;
        
        public static final int px995=0x7f0a045b;
        
        public static final int px996=0x7f0a045c;
        
        public static final int px997=0x7f0a045d;
        
        public static final int px998=0x7f0a045e;
        
        public static final int px999=0x7f0a045f;
        
        public static final int seekbarMaxHeight=0x7f0a047e;
        
        public static final int shop_activity_horizontal_margin=0x7f0a0010;
        
        public static final int shop_activity_vertical_margin=0x7f0a0011;
        
        public static final int shop_default_circle_indicator_radius=0x7f0a0003;
        
        public static final int shop_default_circle_indicator_stroke_width=0x7f0a0004;
        
        public static final int shop_default_line_indicator_gap_width=0x7f0a0006;
        
        public static final int shop_default_line_indicator_line_width=0x7f0a0005;
        
        public static final int shop_default_line_indicator_stroke_width=0x7f0a0007;
        
        public static final int shop_default_title_indicator_clip_padding=0x7f0a0008;
        
        public static final int shop_default_title_indicator_footer_indicator_height=0x7f0a000a;
        
        public static final int shop_default_title_indicator_footer_indicator_underline_padding=0x7f0a000b;
        
        public static final int shop_default_title_indicator_footer_line_height=0x7f0a0009;
        
        public static final int shop_default_title_indicator_footer_padding=0x7f0a000c;
        
        public static final int shop_default_title_indicator_text_size=0x7f0a000d;
        
        public static final int shop_default_title_indicator_title_padding=0x7f0a000e;
        
        public static final int shop_default_title_indicator_top_padding=0x7f0a000f;
        
        public static final int shop_goods_name_height=0x7f0a0032;
        
        public static final int shop_margin=0x7f0a0012;
        
        public static final int shop_marin10=0x7f0a001b;
        
        public static final int shop_marin118=0x7f0a002c;
        
        public static final int shop_marin127=0x7f0a002d;
        
        public static final int shop_marin134=0x7f0a002e;
        
        public static final int shop_marin14=0x7f0a001c;
        
        public static final int shop_marin15=0x7f0a001d;
        
        public static final int shop_marin165=0x7f0a002f;
        
        public static final int shop_marin18=0x7f0a001e;
        
        public static final int shop_marin205=0x7f0a0030;
        
        public static final int shop_marin23=0x7f0a001f;
        
        public static final int shop_marin25=0x7f0a0020;
        
        public static final int shop_marin3=0x7f0a0018;
        
        public static final int shop_marin39=0x7f0a0021;
        
        public static final int shop_marin44=0x7f0a0022;
        
        public static final int shop_marin47=0x7f0a0023;
        
        public static final int shop_marin5=0x7f0a0019;
        
        public static final int shop_marin50=0x7f0a0024;
        
        public static final int shop_marin59=0x7f0a0025;
        
        public static final int shop_marin68=0x7f0a0026;
        
        public static final int shop_marin79=0x7f0a0027;
        
        public static final int shop_marin8=0x7f0a001a;
        
        public static final int shop_marin84=0x7f0a0028;
        
        public static final int shop_marin86=0x7f0a0029;
        
        public static final int shop_marin88=0x7f0a002a;
        
        public static final int shop_marin99=0x7f0a002b;
        
        public static final int shop_negative_marin11=0x7f0a003e;
        
        public static final int shop_px100=0x7f0a0049;
        
        public static final int shop_px110=0x7f0a004a;
        
        public static final int shop_px120=0x7f0a004b;
        
        public static final int shop_px122=0x7f0a004c;
        
        public static final int shop_px130=0x7f0a004d;
        
        public static final int shop_px144=0x7f0a004e;
        
        public static final int shop_px160=0x7f0a004f;
        
        public static final int shop_px20=0x7f0a003f;
        
        public static final int shop_px40=0x7f0a0040;
        
        public static final int shop_px64=0x7f0a0041;
        
        public static final int shop_px70=0x7f0a0042;
        
        public static final int shop_px78=0x7f0a0043;
        
        public static final int shop_px82=0x7f0a0044;
        
        public static final int shop_px86=0x7f0a0045;
        
        public static final int shop_px88=0x7f0a0046;
        
        public static final int shop_px92=0x7f0a0047;
        
        public static final int shop_px96=0x7f0a0048;
        
        public static final int shop_seekbarMaxHeight=0x7f0a0031;
        
        public static final int shop_textSize12=0x7f0a0017;
        
        public static final int shop_textSize14=0x7f0a0016;
        
        public static final int shop_textSize16=0x7f0a0015;
        
        public static final int shop_textSize18=0x7f0a0014;
        
        public static final int shop_textSize20=0x7f0a0013;
        
        public static final int shop_text_size18=0x7f0a0050;
        
        public static final int shop_text_size20=0x7f0a0052;
        
        public static final int shop_text_size24=0x7f0a0053;
        
        public static final int shop_text_size26=0x7f0a0054;
        
        public static final int shop_text_size28=0x7f0a0051;
        
        public static final int shop_text_size32=0x7f0a0055;
        
        public static final int shop_text_size_18=0x7f0a0033;
        
        public static final int shop_text_size_20=0x7f0a0034;
        
        public static final int shop_text_size_22=0x7f0a0035;
        
        public static final int shop_text_size_24=0x7f0a0036;
        
        public static final int shop_text_size_26=0x7f0a0037;
        
        public static final int shop_text_size_28=0x7f0a0038;
        
        public static final int shop_text_size_30=0x7f0a0039;
        
        public static final int shop_text_size_32=0x7f0a003a;
        
        public static final int shop_text_size_36=0x7f0a003b;
        
        public static final int shop_text_size_44=0x7f0a003c;
        
        public static final int shop_text_size_46=0x7f0a003d;
        
        public static final int text10sp=0x7f0a0481;
        
        public static final int text12sp=0x7f0a0482;
        
        public static final int text13sp=0x7f0a0483;
        
        public static final int text14sp=0x7f0a0484;
        
        public static final int text15sp=0x7f0a0485;
        
        public static final int text16sp=0x7f0a0486;
        
        public static final int text17sp=0x7f0a0487;
        
        public static final int text18sp=0x7f0a0488;
        
        public static final int text19sp=0x7f0a0489;
        
        public static final int text20sp=0x7f0a048a;
        
        public static final int text24sp=0x7f0a048b;
        
        public static final int text28sp=0x7f0a048c;
        
        public static final int text35sp=0x7f0a048d;
        
        public static final int textSize12=0x7f0a0466;
        
        public static final int textSize14=0x7f0a0465;
        
        public static final int textSize16=0x7f0a0464;
        
        public static final int textSize18=0x7f0a0463;
        
        public static final int textSize20=0x7f0a0462;
        
        public static final int umeng_socialize_pad_window_height=0x7f0a0001;
        
        public static final int umeng_socialize_pad_window_width=0x7f0a0002;
    }

    public static final class drawable {
        
        public static final int a1share_content_btn_gray_default=0x7f020000;
        
        public static final int a2share_content_btn_gray_selected=0x7f020001;
        
        public static final int about_btn_selector=0x7f020002;
        
        public static final int abs_back_pressed=0x7f020003;
        
        public static final int abs_back_unpressed=0x7f020004;
        
        public static final int abs_btn_back=0x7f020005;
        
        public static final int actionsheet_bottom_normal=0x7f020006;
        
        public static final int actionsheet_bottom_pressed=0x7f020007;
        
        public static final int actionsheet_middle_normal=0x7f020008;
        
        public static final int actionsheet_middle_pressed=0x7f020009;
        
        public static final int actionsheet_single_normal=0x7f02000a;
        
        public static final int actionsheet_single_pressed=0x7f02000b;
        
        public static final int actionsheet_top_normal=0x7f02000c;
        
        public static final int actionsheet_top_pressed=0x7f02000d;
        
        public static final int activity_content_btn_end=0x7f02000e;
        
        public static final int activity_content_btn_more=0x7f02000f;
        
        public static final int activity_content_btn_phone=0x7f020010;
        
        public static final int activity_content_btn_select=0x7f020011;
        
        public static final int activity_content_btn_selected=0x7f020012;
        
        public static final int activity_icon_default_middle=0x7f020013;
        
        public static final int activity_img_normal=0x7f020014;
        
        public static final int activity_img_selected=0x7f020015;
        
        public static final int activity_over=0x7f020016;
        
        public static final int activity_pop_bg=0x7f020017;
        
        public static final int activity_tip=0x7f020018;
        
        public static final int ad_hline=0x7f020019;
        
        public static final int ad_vline=0x7f02001a;
        
        public static final int address_manage_selector=0x7f02001b;
        
        public static final int apply_btn_selector_moring_new=0x7f02001c;
        
        public static final int apply_g=0x7f02001d;
        
        public static final int apply_y=0x7f02001e;
        
        public static final int as_bg_ios6=0x7f02001f;
        
        public static final int b1share_content_btn_red_default=0x7f020020;
        
        public static final int b2share_content_btn_red_selected=0x7f020021;
        
        public static final int b2share_content_btn_red_selected_ljq=0x7f020022;
        
        public static final int back_bg=0x7f020023;
        
        public static final int back_g=0x7f020024;
        
        public static final int back_w=0x7f020025;
        
        public static final int baidumap_left=0x7f020026;
        
        public static final int banner_chongzhi=0x7f020027;
        
        public static final int banner_poit_big=0x7f020028;
        
        public static final int banner_poit_small=0x7f020029;
        
        public static final int bg_auth_explanation=0x7f02002a;
        
        public static final int bg_checked=0x7f02002b;
        
        public static final int bg_chilitreasure=0x7f02002c;
        
        public static final int bg_coner10=0x7f02002d;
        
        public static final int bg_get_validcode=0x7f02002e;
        
        public static final int bg_get_validcode_gray=0x7f02002f;
        
        public static final int bg_home=0x7f020030;
        
        public static final int bg_luckyeden=0x7f020031;
        
        public static final int bg_mine=0x7f020032;
        
        public static final int bg_movement=0x7f020033;
        
        public static final int bg_no_check=0x7f020034;
        
        public static final int bg_qr_box=0x7f020035;
        
        public static final int bg_uncheck=0x7f020036;
        
        public static final int bg_video=0x7f020037;
        
        public static final int bgd_relatly_line=0x7f020038;
        
        public static final int blue_button_background=0x7f020039;
        
        public static final int bottommenu_bg=0x7f02003a;
        
        public static final int bottommenu_btn_activity_default=0x7f02003b;
        
        public static final int bottommenu_btn_activity_selected=0x7f02003c;
        
        public static final int bottommenu_btn_game_default=0x7f02003d;
        
        public static final int bottommenu_btn_game_selected=0x7f02003e;
    }

}
